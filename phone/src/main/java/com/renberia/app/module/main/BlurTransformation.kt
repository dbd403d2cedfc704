/*
 * Produces a blurred, downsampled copy of a bitmap for Glide. transform draws the source into a
 * pooled bitmap scaled by 1/sampling, then boxBlur runs blurPass twice, along rows and then along
 * columns. equals, hashCode and the disk cache key depend only on radius and sampling, so Glide
 * treats instances with the same pair as equal.
 */
package com.renberia.app.module.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the picture: it is scaled down by sampling, box-blurred with the
 * given radius and drawn back at the smaller size (Glide scales it to the view).
 */
class BlurTransformation(context: Context, private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division can reach zero on small images, so each side is at least 1; a
        // 3-pixel-wide image with sampling 4 gives width 1.
        val width = maxOf(1, toTransform.width / sampling)
        val height = maxOf(1, toTransform.height / sampling)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // The radius is scaled to the smaller image and gets 1 added, so it is never below 1;
        // radius 25 with sampling 4 gives 7.
        boxBlur(pixels, width, height, radius / sampling + 1)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int) {
        val out = IntArray(pixels.size)
        blurPass(pixels, out, width, height, r, true)
        // The column pass reads the row-blurred copy and writes back into pixels, so the caller
        // gets the result in place.
        blurPass(out, pixels, width, height, r, false)
    }

    private fun blurPass(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at the edges and n counts only summed pixels; with r 2 at
                // i 0 the window is 0..2 and n is 3.
                for (k in maxOf(0, i - r)..minOf(length - 1, i + r)) {
                    val p = src[if (horizontal) line * width + k else k * width + line]
                    // ushr keeps alpha in 0..255, where shr would give a negative value for alpha
                    // of 128 or more.
                    a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
                dst[if (horizontal) line * width + i else i * width + line] =
                    ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Built from the same radius and sampling as equals and hashCode, so cached results for
        // different settings do not collide.
        messageDigest.update("BlurTransformation.$radius.$sampling".toByteArray())
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && other.radius == radius && other.sampling == sampling
    }

    override fun hashCode(): Int {
        return ("BlurTransformation.$radius.$sampling").hashCode()
    }
}
