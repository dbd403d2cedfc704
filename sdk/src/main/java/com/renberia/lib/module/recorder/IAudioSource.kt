/*
 * Declares opening, closing and reading of audio input, each returning an Int.
 */
package com.renberia.lib.module.recorder

/**
 * 说明:音频输入
 */
interface IAudioSource {

    fun openAudioIn(): Int

    fun closeAudioIn(): Int

    fun readData(bytes: ByteArray, size: Int): Int
}
