/*
 * Binds each invite record to one item_share_friend row, filling in the friend's name, invite
 * date, avatar and reward section. Rows whose reward is used get the second background and the
 * received label. Other rows get the first background and the award block, which shows awardDay
 * days. Each row's click is forwarded, with its record and position, to onItemClickListener.
 */
package com.renberia.app.module.user.share

import android.text.TextUtils
import android.view.View

import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.TimeUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.share.UserInviteBean

class InviteFriendAdapter : CommonAdapter<UserInviteBean.Record>() {

    var onItemClickListener: OnItemClickListener<UserInviteBean.Record?>? = null

    /**
     * Shown on every row as the award length. A caller can change it before rows bind; for
     * example, 7 is rendered as "7" followed by the day suffix.
     */
    var awardDay = 3

    override fun onItemViewConvert(
        holder: CommonViewHolder?,
        t: UserInviteBean.Record?,
        position: Int
    ) {
        if (t != null && holder != null) {
            val tvFriendName = holder.getTextView(R.id.tvFriendName)
            tvFriendName.text = t.nickName

            if(t.inviteTime!=null){
                // inviteTime is read as epoch milliseconds and shown as year-month-day. When it is
                // null, the date view is not touched.
                val millis2String = TimeUtils.millis2String(t.inviteTime!!.toLong(), "yyyy-MM-dd")
                val tvFriendInviterTime = holder.getTextView(R.id.tvFriendInviterTime)
                tvFriendInviterTime.text = millis2String
            }



            val llShareFriend = holder.getView(R.id.llShareFriend)

            val tvInviterFriendAwardTime = holder.getTextView(R.id.tvInviterFriendAwardTime)

            tvInviterFriendAwardTime.text = awardDay.toString()+"天"


            // Exactly one of the award block and the received label is visible. Both branches set
            // both views because rows are recycled and may carry the other state.
            if (t.rewardUsed) {
                llShareFriend.setBackgroundResource(R.mipmap.img_yaoqing_jilu_lingqu_2)
                holder.getView(R.id.llInviterFriendAward).visibility = View.GONE
                holder.getView(R.id.tvAwardReceived).visibility = View.VISIBLE
            } else {
                llShareFriend.setBackgroundResource(R.mipmap.img_yaoqing_jilu_lingqu_1)
                holder.getView(R.id.llInviterFriendAward).visibility = View.VISIBLE
                holder.getView(R.id.tvAwardReceived).visibility = View.GONE
            }

            // A null or empty photoName falls back to the default avatar instead of loading an
            // image.
            if (!TextUtils.isEmpty(t.photoName)) {
                val ivFriendIcon = holder.getImageView(R.id.ivFriendIcon)
                ImageLoader.loadImage(
                    holder.itemView.context,
                    t!!.photoName,
                    ivFriendIcon
                )
            } else {
                holder.getImageView(R.id.ivFriendIcon).setImageResource(R.mipmap.img_shouye_touxiang)
            }
        }

        // Set even when the binding above was skipped, so a null record still reaches the listener
        // along with its position. A null holder skips this as well.
        holder?.itemView?.setOnClickListener { it ->
            onItemClickListener?.onItemClick(it,t,position)
        }
    }

    override fun getItemView(viewType: Int): Any {
        return R.layout.item_share_friend
    }

}
