/*
 * Lets the user pick an age for a character being created. It reads the config and the chosen role
 * type from the intent, finds that type's age list and shows it as a single-choice list;
 * confirming passes type, age and config on to the nickname screen and closes this page. The
 * choice is kept in two places: the adapter's selectPos drives the highlight, and mAgeString is
 * the value that is sent. Because the adapter highlights position 0 by default, confirm falls back
 * to the first item's name when nothing was tapped. TTS is stopped on create, paused when the page
 * becomes invisible and restarted on resume.
 */
package com.renberia.watch.activity.character;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.CreateCharacterBean;
import com.renberia.watch.bean.GuideSettingBean;

import java.util.ArrayList;
import java.util.List;

public class CharacterAgeActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vBack)
    private View vBack;
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.tvConfirm)
    private TextView tvConfirm;
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;

    private final String TAG = CharacterAgeActivity.class.getSimpleName();

    private AgeAdapter adapter = null;
    private AgeAdapter2 ageAdapter = null;

    /**
     * Stays null until a row is tapped; the confirm handler fills it from the first item if still
     * null.
     */
    private String mAgeString = null;
    private String mType ;
    private CreateCharacterBean.Config mCharacterConfig = null;
    private boolean isJump ;
    /**
     * Starts as an empty list, so if no type name matches, the adapter gets zero rows instead of
     * null.
     */
    private List<CreateCharacterBean.Age> mAgeBean = new ArrayList<>();

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        tvTitle.setText("选择年龄");

        initView();
        initEvent();
    }

    private void initView() {
        // Any exception during setup is caught and printed, for example missing extras, a null
        // config or a null roleType. If it is thrown before AgeAdapter2 is created, ageAdapter
        // stays null, and the confirm handler checks for that.
        try {

            mCharacterConfig = (CreateCharacterBean.Config) getIntent().getExtras().getSerializable("characterBean");
            mType = getIntent().getExtras().getString("roleType");

            // Linear search for the first type whose name equals mType. With duplicate names the
            // first one wins, and with no match mAgeBean keeps its empty default.
            for (int i = 0; i < mCharacterConfig.getType().size(); i++) {
                if (mType.equals(mCharacterConfig.getType().get(i).getName())){
                    mAgeBean = mCharacterConfig.getType().get(i).getAge();
                    break;
                }
            }

            ageAdapter = new AgeAdapter2();
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
            // The same list is read back through getItemList by the confirm fallback.
            ageAdapter.setItemList(mAgeBean);
            recyclerView.setAdapter(ageAdapter);

            // The click listener is applied with a raw type, and the adapter passes the tapped
            // item's name as the String value.
            ageAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String s, int position) {
                    // Moves the highlight first, then records the name that confirm will send.
                    ageAdapter.setSelectPos(position);
                    LogUtils.d(TAG, "ageString: " + s);
                    mAgeString = s;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvent() {

        // For ages ["A","B"] with no tap, mAgeString becomes "A" and "A" is sent. If the list is
        // empty or the adapter was never created, roleAge is sent as null.
        tvConfirm.setOnClickListener(v -> {
            if (mAgeString == null) {
                if (ageAdapter != null && !ageAdapter.getItemList().isEmpty()) {
                    mAgeString = ageAdapter.getItemList().get(0).getName();
                }
            }

            LogUtils.d(TAG, "confirm Click: ageString: " + mAgeString);

                ActivityUtils.startActivity(BundleUtil.newBuilder()
                        .putString("roleType", mType)
                        .putString("roleAge", mAgeString)
                        .putSerializable("characterBean", mCharacterConfig)
                        .build(), CharacterNicknameActivity.class);
                // Closing here means going back from the nickname screen skips this page.
                finish();

        });

    }

    /**
     * Single-choice adapter over GuideSettingBean age items that shows each item's shown-name. Its
     * selection handling works the same way as AgeAdapter2's.
     */
    class AgeAdapter extends CommonAdapter<GuideSettingBean.AgeItemsDTO> {
        public OnItemClickListener<String> onItemClickListener = null;
        private int selectPos = 0;

        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_character_age;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, GuideSettingBean.AgeItemsDTO characterBean, int position) {
            holder.getTextView(R.id.tvText).setText(characterBean.getAgeShowedName());
            // The listener is set on every bind and captures that bind's position; rows rebound by
            // notifyDataSetChanged get a fresh listener.
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(holder.itemView, characterBean.getAgeShowedName(), position);
            });

            // The selected row gets white text on a grey rounded background, and every other row
            // is reset to grey text on transparent so recycled views don't keep a stale highlight.
            if (selectPos == position) {
                holder.getTextView(R.id.tvText).setTextColor(getResources().getColor(R.color.white));
                holder.getTextView(R.id.tvText).setBackgroundResource(R.drawable.bg_grey_dp12);
            } else {
                holder.getTextView(R.id.tvText).setTextColor(getResources().getColor(R.color.color40F));
                holder.getTextView(R.id.tvText).setBackgroundResource(R.color.transparent);
            }
        }

        /**
         * notifyDataSetChanged rebinds all rows, which is what clears the old row's highlight.
         */
        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
            notifyDataSetChanged();
        }

        protected void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /**
     * Adapter for the CreateCharacterBean age list that this screen actually displays; it reports
     * each item's getName as the clicked value.
     */
    class AgeAdapter2 extends CommonAdapter<CreateCharacterBean.Age> {
        public OnItemClickListener<String> onItemClickListener = null;
        private int selectPos = 0;

        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_character_age;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, CreateCharacterBean.Age characterBean, int position) {
            holder.getTextView(R.id.tvText).setText(characterBean.getName());
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(holder.itemView, characterBean.getName(), position);
            });

            if (selectPos == position) {
                holder.getTextView(R.id.tvText).setTextColor(getResources().getColor(R.color.white));
                holder.getTextView(R.id.tvText).setBackgroundResource(R.drawable.bg_grey_dp12);
            } else {
                holder.getTextView(R.id.tvText).setTextColor(getResources().getColor(R.color.color40F));
                holder.getTextView(R.id.tvText).setBackgroundResource(R.color.transparent);
            }
        }

        /**
         * Rebinds every row so exactly one position is drawn as selected.
         */
        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
            notifyDataSetChanged();
        }

        protected void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses the current TTS playback while the page is not visible; onResume starts it again.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        QiWuVoice.getInstance().getQueueTTSPlayEngine().startCurrentPlay();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_character_age;
    }

}
