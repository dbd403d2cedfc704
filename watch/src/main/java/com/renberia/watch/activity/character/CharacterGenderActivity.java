/*
 * Loads the virtual-friend character config from the server and shows one card per gender config
 * in a two-column grid. Tapping a card hands the tapped index, the full config list and the
 * nickname data to the type screen, then closes this page. The network result is posted to the
 * root view before the list is built, so view work runs on the UI thread. On error only a log line
 * is written and the grid stays empty.
 */
package com.renberia.watch.activity.character;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.CreateCharacterBean;
import com.renberia.watch.utils.ImageUtils;

import java.io.Serializable;

public class CharacterGenderActivity extends BaseActivity {


    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vBoy)
    private View vBoy;
    @AutoFindViewId(id = R.id.ivBoy)
    private ImageView ivBoy;
    @AutoFindViewId(id = R.id.vGirl)
    private View vGirl;
    @AutoFindViewId(id = R.id.ivGirl)
    private ImageView ivGirl;
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;
    private final String TAG = CharacterGenderActivity.class.getSimpleName();

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        tvTitle.setText("选择性别");
        queryGenderData();
    }

    private void queryGenderData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryVirtualFriend(new APICallback<CreateCharacterBean>() {

            @Override
            public void onSuccess(CreateCharacterBean createCharacterBeans) {
                getRootView().post(() -> {
                    updateView(createCharacterBeans);
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.e(TAG, errorInfo.getInfo());
            }
        });
    }

    private void updateView(CreateCharacterBean createCharacterBeans) {

        // The span lookup gives each item 1 of the 2 spans when there is more than one config, so
        // two cards sit side by side. With a single config the item takes both spans and fills the
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return createCharacterBeans.getConfig().size() > 1 ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setMotionEventSplittingEnabled(false);

        CommonAdapter adapter = new CommonAdapter<CreateCharacterBean.Config>(createCharacterBeans.getConfig()) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_recycler_1;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, CreateCharacterBean.Config configBean, int position) {
                ImageView imageView = holder.getImageView(R.id.ivItem);
                TextView textView = holder.getTextView(R.id.tvItem);

                // Every bind replaces the image's layout params with a fixed square whose side
                // comes from the dp_120 dimension.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_120), (int) getResources().getDimension(R.dimen.dp_120));
                imageView.setLayoutParams(layoutParams);
                ImageUtils.loadImage(getContext(), configBean.getPicUrl(), R.mipmap.img_explore_poetry, imageView);

                textView.setText(configBean.getSex());
                // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled
                // unit would apply the scaling a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_32));
                holder.itemView.setOnClickListener(v -> {

                    LogUtils.d(TAG, "genderName: " + configBean.getSex() + "posi: " + position);
                   // roleGender is the adapter position, not the sex text, so the next screen must
                   // index the config list in the same order. The config list and nickname are
                   // cast to Serializable, which throws ClassCastException if their runtime types
                   // don't implement it.
                   ActivityUtils.startActivity(BundleUtil.newBuilder()
                            .putInt("roleGender", position)
                            .putSerializable("characterBean", (Serializable) createCharacterBeans.getConfig())
                            .putSerializable("characterNickname", (Serializable) createCharacterBeans.getNickname())
                            .build(), CharacterTypeActivity.class);
                    // Closing here keeps this page out of the back stack behind the type screen.
                    finish();
                });
            }
        };
        recyclerView.setAdapter(adapter);

    }


    @Override
    public int getLayoutId() {
        return R.layout.character_roles_gender;
    }


}
