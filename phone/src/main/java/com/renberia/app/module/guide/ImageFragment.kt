/*
 * Shows one image in ivImage, loaded from a URL through ImageLoader or from a drawable resource.
 * loadImage stores the source and calls setImage, which also runs from initData, so a source
 * stored while viewBinding was null can still be shown from there. A URL wins over a resource;
 * with neither set, the image is hidden. clear drops both sources and hides the view.
 */
package com.renberia.app.module.guide

import android.view.LayoutInflater
import android.view.View
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentImageBinding

class ImageFragment : KotlinBaseFragment<FragmentImageBinding>() {


    val TAG: String = "ImageFragment"

    private var url: String? = null
    private var res: Int? = null

    override fun getRootViewBind(): FragmentImageBinding {
        return FragmentImageBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
    }

    override fun initData() {
        setImage()
    }

    override fun initEvent() {
    }

    /**
     * The listener is only attached if viewBinding exists when this is called.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener) {
        viewBinding?.ivImage?.setOnClickListener(onClickListener)
    }

    private fun setImage(){
        // With no binding yet nothing is drawn, but the stored source is kept for a later call.
        viewBinding?.let {
            if (url != null) {
                ImageLoader.loadImage(context, url!!, viewBinding?.ivImage)
                viewBinding?.ivImage?.visibility = View.VISIBLE
            } else if (res != null) {
                viewBinding?.ivImage?.setImageResource(res!!)
                viewBinding?.ivImage?.visibility = View.VISIBLE
            } else {
                viewBinding?.ivImage?.visibility = View.GONE
            }
        }
    }

    fun loadImage(url: String) {
        LogUtils.i(TAG, "loadImage:$url")
        this.url = url
        setImage()
    }

    /**
     * url isn't cleared here, so after loadImage(url) a later resource is ignored until clear
     * runs.
     */
    fun loadImage(res: Int) {
        LogUtils.i(TAG, "loadImage:$res")
        this.res = res
        setImage()
    }

    fun clear() {
        url = null
        res = null
        viewBinding?.ivImage?.visibility = View.GONE
    }
}
