/*
 * Wraps Lottie's network loader so the caller gets a single result: the composition on success, or
 * null when loading fails or throws.
 */
package com.renberia.app.utils

import android.content.Context
import androidx.core.util.Consumer
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

class LottieUtils {
    companion object{
        //加载纯网络json文件的动画Composition
        fun fromUrl(context: Context, url: String?, consumer: Consumer<LottieComposition?>?) {
            //从网络获取json文件
            try {
                // Both listeners fire later, once the download finishes; null passed to the
                // consumer marks a failure.
                LottieCompositionFactory.fromUrl(context,url)?.addFailureListener { failure: Throwable? ->
                    if (consumer != null){
                        consumer.accept(null)
                    }
                }?.addListener { result: LottieComposition? ->
                    if (consumer != null){
                        consumer.accept(result)
                    }

                }

            }catch (e : Exception){
                // Exceptions thrown while the load is being started are also reported as null.
                e.printStackTrace()
                if (consumer != null){
                    consumer.accept(null)
                }
            }

        }
    }
}
