/*
 * Lists the plot options from the shared co-create configuration and submits the story as soon as
 * one is tapped. The options come from the layout entry labelled "情节要素", and each row shows the
 * option text and the photo at the same index. A tap stores the option as the plot argument on
 * CoCreateStoryHelper, and createStory then sends every choice held by that helper in one request,
 * so the other fields must already be set there. On success it opens the co-create home screen;
 * one specific error code gets a popup about running out of reading vouchers.
 */
package com.renberia.watch.activity.ugc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.api.UgcAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.ugc.SimpleUgcPackageArgBean;
import com.renberia.watch.bean.ugc.UgcConfigBean;
import com.renberia.watch.helper.CoCreateStoryHelper;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.ReadHelper;
import com.renberia.watch.popup.DefaultImgPop;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

/**
 * @Deccription 共创故事-选择情节
 */
public class CoCreateStoryChoosePlotActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cocreate_story_choose_plot;
    }

    @Override
    public void onSupportCreate(Bundle saveInstanceState) {
        super.onSupportCreate(saveInstanceState);
        tvTitle.setText("选择情节");
        UgcConfigBean config = CoCreateStoryHelper.INSTANCE.getUGCConfig();
        // Without a configuration, only the title is set and the list stays empty.
        if (config == null) {
            return;
        }
        List<UgcConfigBean.Role> layout = config.getLayout();
        UgcConfigBean.Role PlotRoles = null;
        // Walks the layout until a label matches; PlotRoles keeps the entry where the loop
        // stopped.
        for (int i = 0; i < layout.size(); i++) {
            PlotRoles = layout.get(i);
            //找到情节配置
            if ("情节要素".equals(PlotRoles.getLabel())) {
                break;
            }
        }
        // Only an empty layout leaves PlotRoles null, which returns before any adapter is set.
        if (PlotRoles == null) return;
        List<String> options = PlotRoles.getOptions();

        // Stops two rows from taking touches at once, so two plots cannot be tapped together and
        // send two create requests.
        vRecycler.setMotionEventSplittingEnabled(false);
        vRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Copied into an effectively final local so that the anonymous adapter can capture it.
        UgcConfigBean.Role finalPlotRoles = PlotRoles;
        vRecycler.setAdapter(new CommonAdapter<String>(options) {

            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_roles_params;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, String job, int i) {
                View vParent = holder.getView(R.id.vParent);
                TextView tvName = holder.getTextView(R.id.tvName);
                ImageView ivImage = holder.getImageView(R.id.ivImage);
                tvName.setText(job);
                // Photos are matched to options by position, so a photo list that is shorter or
                // missing throws here; the exception is caught and the row keeps no loaded image.
                try {
                    String photoUrl = finalPlotRoles.getPhoto().get(i);
                    ImageUtils.loadImage(getContext(),photoUrl,ivImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                vParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The plot must be stored before createStory runs, because createStory
                        // reads it back from the helper.
                        CoCreateStoryHelper.INSTANCE.setPlotArg(job);
                        createStory();
                    }
                });
            }
        });
    }

    private void createStory() {
        // The request body is built from the helper's stored choices, and the story name is passed
        // as a separate argument.
        UgcAPI requestAPI = QiWuService.getInstance().getRequestAPI(UgcAPI.class);
        String name = CoCreateStoryHelper.INSTANCE.getName();
        SimpleUgcPackageArgBean ugcPackageArgBean = new SimpleUgcPackageArgBean();
        ugcPackageArgBean.setCharacter(CoCreateStoryHelper.INSTANCE.getCharacter());
        ugcPackageArgBean.setGender(CoCreateStoryHelper.INSTANCE.getGender());
        ugcPackageArgBean.setJob(CoCreateStoryHelper.INSTANCE.getJob());
        ugcPackageArgBean.setSpace_arg(CoCreateStoryHelper.INSTANCE.getSpaceArg());
        ugcPackageArgBean.setTime_arg(CoCreateStoryHelper.INSTANCE.getTimeArg());
        ugcPackageArgBean.setOne_plot_tag(CoCreateStoryHelper.INSTANCE.getPlotArg());
        requestAPI.createWatchStory(name, ugcPackageArgBean, new DelayDialogCallbackHelper<String>(this) {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                // The voucher toast appears only when the create cost is above zero, the helper
                // does not report a first creation and the stored flag is unset; writing the flag
                // afterwards limits it to one showing for as long as the preferences are kept.
                boolean firstCoCreateStory = SPUtils.getInstance().getBoolean("firstCoCreateStory");
                if (ReadHelper.INSTANCE.getCoCreateStoryRead()>0 &&!ReadHelper.INSTANCE.isFirstCreateStory() && !firstCoCreateStory){
                    ToastUtils.show("使用"+ReadHelper.INSTANCE.getCoCreateStoryRead()+"张阅读券");
                    SPUtils.getInstance().put("firstCoCreateStory",true);
                }
                // The home screen opens on success whether or not the toast was shown.
                ActivityUtils.startActivity(CoCreateStoryHomeActivity.class);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                // Only this source code gets a popup; other errors go only through super.onError.
                if (errorInfo.getSourceCode().equals("1002000")) {
                // The channel flag picks the popup: one accepts by opening HomeActivity, the other
                // calls ActivityCallbackUtils.payVip.
                if (ResourceUtils.getBoolean(R.bool.isXtcChannel)){
                    new DefaultImgPop(CoCreateStoryChoosePlotActivity.this, "你的阅读券不足", "体验作品获得更多阅读券", R.mipmap.img_red_banner_vip, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                    });
                } else {
                    new DefaultImgPop(CoCreateStoryChoosePlotActivity.this, "你的阅读券不足", "成为VIP获取大量阅读券", R.mipmap.img_home_banner_vip, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            ActivityCallbackUtils.payVip(null);
                        }
                    });
                }
                    ;
                }
            }
        });
    }

}
