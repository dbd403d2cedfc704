/*
 * Playback state lives in the QiWuVoice singleton's queue engine, not in the adapter or the pages.
 * The engine is stopped whenever a page is bound, on each setCurrentIndicator call and in
 * onDestroy, and the play/pause icon on a page is toggled by asking the engine whether it is
 * working. On each page change the adapter is also rebound, which resets the visible icons to the
 * play image. Dots work as on the skin screen: one per audio entry, matched to pages by index.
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

import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.CollectionUtils;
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
 * Vertical pager of voice samples with indicator dots. Each page can play its sample through the
 * shared QiWuVoice queue engine. Confirm stores the chosen index under "audio" and returns it with
 * result code CharacterNicknameActivity.VOICE_RESULT_CODE.
 */
public class CharacterVoiceActivity extends BaseActivity {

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


    private VoiceAdapter voiceAdapter;

    private List<CreateCharacterBean.Audio> mAudioList;

    final String TAG = CharacterVoiceActivity.class.getSimpleName();

    private boolean isClick = false;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        tvTitle.setText("选择声音");
        initView();
        loadingData();
        getRootView().setTag(true);
    }

    private void initView() {


        try {

            // The list comes from the "audioList" extra with an unchecked cast; it is assigned
            // before the log line below, so an empty list makes only the log throw, and that
            // exception is only printed.
            mAudioList = (List<CreateCharacterBean.Audio>) getIntent().getExtras().getSerializable("audioList");


            LogUtils.d(TAG, "audioList[0]: " + mAudioList.get(0).getAudioUrl());

        } catch (Exception e) {

            e.printStackTrace();

        }


        voiceAdapter = new VoiceAdapter();
        voiceAdapter.setItemList(mAudioList);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL); // 设置滑动方向
        viewPager.setAdapter(voiceAdapter);

        // One dot per entry, added in list order, so dot i belongs to page i.
        for (int i = 0; i < mAudioList.size(); i++) {
            ImageView indicator = new ImageView(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(8, 8, 8, 0);
            indicator.setLayoutParams(layoutParams);
            indicator.setImageResource(R.drawable.inactive_indicator);
            indicatorLayout.addView(indicator);
        }

        // Marks page 0 at start; this call also stops the engine.
        voiceAdapter.setCurrentIndicator(0);


        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                LogUtils.d(TAG, "position: " + position);

                voiceAdapter.setCurrentIndicator(position);


                    // The rebind is posted so it runs after the page-change callback and scroll
                    // pass finish, since RecyclerView does not accept change notifications while
                    // it is computing layout; rebinding runs onItemViewConvert again, which resets
                    // icons and stops playback.
                    getRootView().post(() ->  voiceAdapter.notifyDataSetChanged());


            }
        });


        tvConfirm.setOnClickListener(v -> {
            LogUtils.d(TAG, "tvConfirm onClick");

            // As on the skin screen, the value stored and returned is the zero-based page index
            // into mAudioList.
            SPUtils.getInstance().put("audio", viewPager.getCurrentItem());
            Intent intent = new Intent();
            intent.putExtra("audio", viewPager.getCurrentItem());
            setResult(CharacterNicknameActivity.VOICE_RESULT_CODE, intent);


            finish();

        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a sample that is still playing once this screen goes away, since the engine is a
        // shared singleton.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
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
        return R.layout.activity_character_voice;
    }

    class VoiceAdapter extends CommonAdapter<CreateCharacterBean.Audio> {


        boolean isClick = false;

        @Override
        protected void onItemViewConvert(CommonViewHolder commonViewHolder, CreateCharacterBean.Audio item, int position) {


            // Reset to the play image on every bind, so a recycled or rebound page never keeps
            // showing pause.
            commonViewHolder.getImageView(R.id.ivVoice).setImageResource(R.mipmap.img_play_character);


            commonViewHolder.getTextView(R.id.tvVoice).setText(item.getLabel());
            commonViewHolder.getTextView(R.id.tvVoice).setSelected(true);
            commonViewHolder.getTextView(R.id.tvVoice).setHorizontallyScrolling(true);


            // Any bind stops the engine, so rebinding after a page change silences the previous
            // page's sample.
            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();

            commonViewHolder.getImageView(R.id.ivVoice).setOnClickListener(v -> {

                LogUtils.d(TAG, "audioUrl: " + item.getAudioUrl() + " isWorking: " + QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking());

                // The check is against the shared engine, not this page: if another page's sample
                // is playing, tapping here stops it and shows play, and only a second tap starts
                // this page's sample.
                if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {

                    QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                    commonViewHolder.getImageView(R.id.ivVoice).setImageResource(R.mipmap.img_play_character);

                } else {
                    commonViewHolder.getImageView(R.id.ivVoice).setImageResource(R.mipmap.img_pause_character);


                    // The queue holds just this one URL; the icon is switched to pause before
                    // playback starts.
                    QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(CollectionUtils.newArrayList(item.getAudioUrl()), new OnQueueTTSPlayListener() {
                        @Override
                        public void onIndexTTSPlayBegin(int index, int total, String text) {

                        }

                        @Override
                        public void onQueueTTSPlayComplete() {

                            // Posted to the root view so the icon change runs on the main thread
                            // whichever thread the engine reports completion from.
                            getRootView().post(new Runnable() {
                                @Override
                                public void run() {

                                    LogUtils.d(TAG, " onQueueTTSPlayComplete");
                                    commonViewHolder.getImageView(R.id.ivVoice).setImageResource(R.mipmap.img_play_character);

                                }
                            });

                        }
                    });
                }


            });

        }

        @Override
        protected Object getItemView(int index) {
            return R.layout.item_character_voice;
        }

        /**
         * Stops playback first, then repaints every dot; for position 1 with three dots, dot 1
         * turns active and dots 0 and 2 inactive.
         */
        public void setCurrentIndicator(int position) {

            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();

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
