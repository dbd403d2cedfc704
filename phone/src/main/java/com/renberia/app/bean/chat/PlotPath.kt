/*
 * One element of Data.plotPaths, pairing a plotNum string with a workName.
 */
package com.renberia.app.bean.chat

data class PlotPath(
    val plotNum: String,
    val workName: String,
)
