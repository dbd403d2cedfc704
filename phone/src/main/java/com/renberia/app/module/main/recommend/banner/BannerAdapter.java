/*
 * Shows a looping carousel of banner images, each loaded from the image address in its entry, with
 * a placeholder drawable while loading and on error. The adapter keeps its own copy of the
 * entries, which `setData` replaces wholesale before asking the pager to redraw. A tap on an image
 * reads that entry's function code. Code 0 opens the chat screen for the story named in the
 * entry's appendix, started for a result from whichever activity is on top.
 */
package com.renberia.app.module.main.recommend.banner;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.renberia.app.R;
import com.renberia.app.bean.BannerBean;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.lib.Global;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {

    private final static String TAG = "BannerAdapter";

    /**
     * Private copy of the entries; the constructor and setData copy into it, so later changes to
     * the caller's list don't reach the pager.
     */
    private ArrayList<BannerBean.SubPage> bannerEntities = new ArrayList<>();

    public BannerAdapter(RollPagerView viewPager, List<BannerBean.SubPage> list) {
        super(viewPager);
        // Unlike setData, this path has no null check, so the constructor needs a non-null list.
        bannerEntities.clear();
        bannerEntities.addAll(list);
    }

    /**
     * A null list empties the carousel instead of failing. notifyDataSetChanged makes the pager
     * rebuild its pages from the new copy.
     */
    public void setData(List<BannerBean.SubPage> list) {
        bannerEntities.clear();
        if (list != null) {
            bannerEntities.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View rootView = View.inflate(container.getContext(), R.layout.item_banner_viewpager_image, null);
        ImageView ivImage = rootView.findViewById(R.id.ivImage);
        // The position indexes the list directly, so it must lie within 0 to getRealCount() - 1.
        final BannerBean.SubPage bean = bannerEntities.get(position);
        Glide.with(container.getContext())
                .load(bean.getImg())
                .placeholder(Global.getDrawable(R.drawable.bg_d5_all9))
                .error(Global.getDrawable(R.drawable.bg_d5_all9))
                .dontAnimate()
                .into(ivImage);

        ivImage.setOnClickListener(v -> {
            // Only function code 0 has an action; any other code makes the tap do nothing.
            switch (bean.getImgFunction()) {
                // 0: open the story named in the appendix
                case 0:
                    openChatActivity(bean.getImgFunctionAppendix());
                    break;
            }
        });
        return rootView;
    }

    @Override
    public int getRealCount() {
        // Gives the number of real entries, not counting the repeated pages that make the loop, so
        // an empty list gives an empty carousel.
        return bannerEntities.size();
    }

    private void openChatActivity(String storyID) {
        Bundle bundle = BundleUtil.newBuilder()
                .putString("StoryName", storyID)
                .build();

        // The story id goes under the "StoryName" extra. Request code 1 is what the top activity
        // sees in its result callback when the chat screen closes.
        ActivityUtils.startActivityForResult(
                bundle,
                ActivityUtils.getTopActivity(),
                ChatActivity.class,
                1);
    }
}
