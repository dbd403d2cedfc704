/*
 * A dialog that lists unlock options from a WordUnlockConfigBean in a vertical RecyclerView and
 * highlights one selected row. Data can arrive through setData before or after onCreate: onCreate
 * copies any stored pages into the new adapter, and setData pushes pages only once the adapter
 * exists. A row tap updates the adapter's selection and is forwarded to the dialog's
 * onItemClickListener.
 */
package com.renberia.app.manager.words

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.databinding.DialogUnlockWordBinding
import com.renberia.app.manager.config.bean.Pages
import com.renberia.app.manager.config.bean.WordUnlockConfigBean

class WordsUnlockDialog(context: Context) : BaseViewBindDialog<DialogUnlockWordBinding>(context) {
    var unlockConfig : WordUnlockConfigBean ?= null
    var onItemClickListener: OnItemClickListener<Pages>?=null
    var wordsUnlockAdapter: WordsUnlockAdapter?=null

    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    override fun getRootViewBind(): DialogUnlockWordBinding {
        return DialogUnlockWordBinding.inflate(LayoutInflater.from(context));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout manager is attached before the adapter.
        viewBinding?.rvUnlockWordList?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        wordsUnlockAdapter = WordsUnlockAdapter()
        viewBinding?.rvUnlockWordList?.let {
            it.adapter = wordsUnlockAdapter
        }

        // Covers setData called before onCreate, when the adapter did not yet exist to receive the
        // pages.
        if (unlockConfig?.PaymentWorkUnlockListView?.pages!=null){
            wordsUnlockAdapter!!.itemList = unlockConfig?.PaymentWorkUnlockListView?.pages
        }

        // 默认选中第一项，列表为空时忽略
        try {
            // A null page list gives a null choice; an empty one throws from get(0), which the
            // catch absorbs.
            wordsUnlockAdapter?.choosePages = unlockConfig?.PaymentWorkUnlockListView?.pages?.get(0)
        }catch (e: Exception){
            e.printStackTrace()
        }
        // The dialog's listener is read at click time, so it may be assigned after onCreate.
        wordsUnlockAdapter?.onItemClickListener = object :OnItemClickListener<Pages>{
            override fun onItemClick(view: View, t: Pages, position: Int) {
                onItemClickListener?.onItemClick(view,t,position)
            }
        }

    }
    fun setRootOnClickListener(onClickListener: View.OnClickListener){
        viewBinding?.root?.setOnClickListener(onClickListener)
    }

    fun setData(data : WordUnlockConfigBean) {
        unlockConfig = data

        // Before onCreate the adapter is null, so only unlockConfig is stored and onCreate applies
        // it later.
        if (data.PaymentWorkUnlockListView?.pages!=null&&wordsUnlockAdapter!=null){
            wordsUnlockAdapter!!.itemList = unlockConfig?.PaymentWorkUnlockListView?.pages
        }
    }



    /**
     * Tracks single selection through selectPosition, starting at row 0, and choosePages holding
     * the chosen page.
     */
    class WordsUnlockAdapter : CommonAdapter<Pages>() {
        var selectPosition: Int = 0
        var choosePages: Pages? = null
        val TAG = "WordsUnlockAdapter"
        var onItemClickListener: OnItemClickListener<Pages>? = null
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_unlock_style
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, pages: Pages?, position: Int) {
            holder?.let {
                if (pages != null) {
                    val itemView: View = it.itemView
                    // Background resource 0 clears the highlight, so rebinding a previously
                    // selected row removes its stroke.
                    if (selectPosition == position){
                        itemView.setBackgroundResource(R.drawable.bg_dialog_stroke)
                    }else{
                        itemView.setBackgroundResource(0)
                    }
                    val imageView : ImageView? = it.getImageView(R.id.ivIcon)
                    LogUtils.i(TAG,"context:"+context+" pages.imgUrl:" + pages.imgUrl + "  imageView:"+imageView+"  ")
                    ImageLoader.loadImage(context, pages.imgUrl, imageView)
                    // Tapping row 2 while row 0 is selected sets selectPosition to 2;
                    // notifyDataSetChanged then rebinds every row, so row 0 loses its stroke
                    // before the listener runs.
                    holder.itemView.setOnClickListener {
                        choosePages = pages
                        selectPosition = position
                        notifyDataSetChanged()
                        onItemClickListener?.onItemClick(it, pages, position)
                    }

                }
            }

        }
    }

}
