/*
 * Shows the style types of one config entry in a two-column grid and hands the choice on to
 * CharacterNicknameActivity. The config list, the nickname list and the "roleGender" index come in
 * through the intent; roleGender picks which config entry's types are listed. A tap forwards all
 * three unchanged plus the tapped position as "roleType", then finishes, so going back from the
 * next screen skips this one.
 */
package com.renberia.watch.activity.character;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.CreateCharacterBean;
import com.renberia.watch.utils.ImageUtils;

import java.io.Serializable;
import java.util.List;

public class CharacterTypeActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    private List<CreateCharacterBean.Config> mCharacterConfig;

    private final String TAG = CharacterTypeActivity.class.getSimpleName();

    /**
     * Used as a list index into mCharacterConfig, both to choose the types shown and when
     * forwarded as "roleGender".
     */
    private int mSexPos;

    private List<String> mNickname;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        tvTitle.setText("选择形象风格");
        initView();
    }

    private void initView() {
        // All setup is inside this try, so a missing extra or an out-of-range mSexPos stops setup
        // at the failing step and the exception is only printed.
        try {

            mSexPos = getIntent().getExtras().getInt("roleGender");

            mCharacterConfig = (List<CreateCharacterBean.Config>) getIntent().getExtras().getSerializable("characterBean");

            mNickname = (List<String>) getIntent().getExtras().getSerializable("characterNickname");

            LogUtils.d(TAG, "mNickname.size: " + mNickname.size() + " sex: " + mSexPos);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

            // With one type or none, every item spans both columns so a lone type fills the row;
            // otherwise each takes one column, e.g. three types lay out as two in the first row
            // and one in the left half of the second.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // The condition depends only on the list size, not on position, so every item
                    // in one screen gets the same span.
                    if (mCharacterConfig.get(mSexPos).getType().size() <= 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });

            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setMotionEventSplittingEnabled(false);//设置分割移动，默认值为true
            recyclerView.setAdapter(new CommonAdapter<CreateCharacterBean.Type>(mCharacterConfig.get(mSexPos).getType()) {

                @Override
                protected Object getItemView(int index) {

                    return R.layout.item_recycler_1;
                }

                @Override
                protected void onItemViewConvert(CommonViewHolder commonViewHolder, CreateCharacterBean.Type item, final int position) {
                    ImageView ivItem = commonViewHolder.getImageView(R.id.ivItem);
                    TextView tvItem = commonViewHolder.getTextView(R.id.tvItem);

                    // getDimension returns pixels as a float; it is truncated to int for a fixed
                    // square image of the size given by dp_120.
                    float dimension = getResources().getDimension(R.dimen.dp_120);

                    ivItem.setLayoutParams(new LinearLayout.LayoutParams((int) dimension, (int) dimension));


                    ImageUtils.loadImage(getContext(), item.getPicUrl(), R.mipmap.img_explore_poetry, ivItem);
                    tvItem.setText(item.getName());
                    // COMPLEX_UNIT_PX is used because getDimension has already converted sp_32 to
                    // pixels; passing it as sp would scale it a second time.
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, CharacterTypeActivity.this.getResources().getDimension(R.dimen.sp_32));
                    commonViewHolder.itemView.setOnClickListener(v -> {

                        final String typeName = item.getName();

                        LogUtils.d(TAG, "typeName: " + typeName);


                        // position is the index within this config entry's type list, and the
                        // whole config list is passed rather than the chosen type, so the next
                        // screen looks the type up again from roleGender and roleType.
                        ActivityUtils.startActivity(BundleUtil.newBuilder()
                                .putInt("roleGender", mSexPos)
                                .putInt("roleType", position)
                                .putSerializable("characterBean", (Serializable) mCharacterConfig)
                                .putSerializable("characterNickname", (Serializable) mNickname)
                                .build(), CharacterNicknameActivity.class);


                        finish();

                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_character_type;
    }
}
