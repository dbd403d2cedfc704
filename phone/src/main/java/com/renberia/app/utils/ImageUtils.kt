/*
 * Bitmap helpers, all static through the companion: copying a Drawable into a fresh ARGB bitmap,
 * snapshotting a View and downsampling it, and warming Glide's disk cache for a URL before the
 * image is shown.
 */
package com.renberia.app.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.blankj.utilcode.util.LogUtils
import com.renberia.lib.Global

class ImageUtils {
    companion object{
        val TAG = "ImageUtils"

        /**
         * 切图到新内存
         *
         * @param src 原图
         * @param width 宽度(仅用于日志)
         * @param height 高度(仅用于日志)
         */
        fun copyDrawable(src: Drawable?,width:Int,height:Int): Drawable? {
            if (src == null) {
                return null
            }
            val bounds: Rect = src.bounds//获取背景的边界
            LogUtils.i(TAG,"width:$width height:$height")
            /**
             * 创建一个图像,宽高为背景的边界值
             */
            val bitmap = Bitmap.createBitmap(bounds.right, bounds.bottom, Bitmap.Config.ARGB_8888)
            //把src用canvas画到这个图像上
            val canvas = Canvas(bitmap)

            val canvasWidth = canvas.width
            val canvasHeight = canvas.height
            LogUtils.i(TAG,"canvasWidth:$canvasWidth canvasHeight:$canvasHeight  src.intrinsicHeight"+src.intrinsicHeight  )
            src.draw(canvas)

            return BitmapDrawable(null, bitmap)
        }

        /**
         * 截取原始View作为背景
         */
        fun getDrawingCacheAndCompress(view: View?, sampleSize: Int): Bitmap? {
            // A null view or a null drawing cache (for example a view with no size yet) makes the
            // !! throw.
            view!!.isDrawingCacheEnabled = true
            val viewSnap = view.drawingCache
            // The copy is taken before the cache is disabled, because disabling it discards the
            // cached bitmap.
            val bmp = Bitmap.createBitmap(viewSnap!!)
            view.isDrawingCacheEnabled = false
            // A sampleSize of 2 halves both width and height.
            return com.blankj.utilcode.util.ImageUtils.compressBySampleSize(bmp,sampleSize)
        }

        /**
         * 开启图片加载之前异步加载图片
         */
        fun beforeLoadImage(url : String){
            // preload fetches and stores the image on disk without a target, using
            // Global.getContext() rather than any screen's lifecycle.
            Glide.with(Global.getContext()).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload()
        }

    }
}
