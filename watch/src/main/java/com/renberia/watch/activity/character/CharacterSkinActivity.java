/*
 * The skin pages and the dot row are two separate views kept in step by index: initView adds one
 * dot per entry of mSkinList, so dot i belongs to page i. SkinAdapter.setCurrentIndicator is the
 * only place that changes dot images, and it runs once for page 0 at start and again from the
 * page-change callback on every swipe.
 */
package com.renberia.watch.activity.character;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.CreateCharacterBean;

import java.util.List;

/**
 * Vertical pager of skins with one indicator dot per page. Confirm stores the chosen page index
 * under "skin" in SPUtils and returns it with result code
 * CharacterNicknameActivity.SKIN_RESULT_CODE.
 */
public class CharacterSkinActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvConfirm)
    private TextView tvConfirm;

    @AutoFindViewId(id = R.id.vBack)
    private View vBack;

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    @AutoFindViewId(id = R.id.viewPager2)
    private ViewPager2 viewPager;

    @AutoFindViewId(id = R.id.indicatorLayout)
    private LinearLayout indicatorLayout;

    private List<CreateCharacterBean.Image> mSkinList;

    private final String  TAG = CharacterSkinActivity.class.getSimpleName();

    private SkinAdapter skinAdapter;


    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        tvTitle.setText("选择形象");
        initView();
        loadingData();
        getRootView().setTag(true);
    }

    private void initView() {

        try {

            // The list is read from the "skinList" extra with an unchecked cast; any exception
            // here is only printed, so setup below still runs with whatever mSkinList holds.
            mSkinList = (List<CreateCharacterBean.Image>) getIntent().getExtras().getSerializable("skinList");

        }catch (Exception e){

            e.printStackTrace();

        }


        skinAdapter = new SkinAdapter();
        skinAdapter.setItemList(mSkinList);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL); // 设置滑动方向
        viewPager.setAdapter(skinAdapter);

        // Dots are added in list order, which is what lets setCurrentIndicator match a dot to a
        // page by child index alone.
        for (int i = 0; i < mSkinList.size(); i++) {
            ImageView indicator = new ImageView(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes raw pixels, so this gap is 8 px on every screen density, not 8 dp.
            layoutParams.setMargins(8, 8, 8, 0);
            indicator.setLayoutParams(layoutParams);
            indicator.setImageResource(R.drawable.inactive_indicator);
            indicatorLayout.addView(indicator);
        }

// 初始化显示第一个页面的指示器
        skinAdapter.setCurrentIndicator(0);

// 添加页面变化监听器以更新指示器状态
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                skinAdapter.setCurrentIndicator(position);
            }
        });


        tvConfirm.setOnClickListener(v -> {


            LogUtils.d(TAG,"viewPager curItem: " + viewPager.getCurrentItem());


            // getCurrentItem is the zero-based page index, which is also the index into mSkinList,
            // so the stored and returned value is a list position, not a skin id.
            SPUtils.getInstance().put("skin", viewPager.getCurrentItem());
            Intent intent = new Intent();
            intent.putExtra("skin", viewPager.getCurrentItem());
            // The caller tells this screen apart from the voice screen by the result code.
            setResult(CharacterNicknameActivity.SKIN_RESULT_CODE,intent);



            finish();


        });


    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
    }


    private void loadingData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_character_skin;
    }

    /**
     * onItemViewConvert binds nothing, so each page shows only what item_character_skin itself
     * draws; the Image items only decide how many pages exist.
     */
    class SkinAdapter extends CommonAdapter<CreateCharacterBean.Image>{

        @Override
        protected void onItemViewConvert(CommonViewHolder commonViewHolder, CreateCharacterBean.Image item, int position) {

        }

        @Override
        protected Object getItemView(int index) {
            return R.layout.item_character_skin;
        }

        /**
         * Repaints every dot rather than just the old and new one, so no earlier state needs to be
         * remembered; for position 2 with four dots, dot 2 turns active and dots 0, 1 and 3
         * inactive, and a position past the last dot leaves all inactive.
         */
        public void setCurrentIndicator(int position) {
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                ImageView indicator = (ImageView) indicatorLayout.getChildAt(i);
                if (i == position) {
                    indicator.setImageResource(R.drawable.active_indicator);
                } else {
                    indicator.setImageResource(R.drawable.inactive_indicator);

                }
            }
        }
    }



}
