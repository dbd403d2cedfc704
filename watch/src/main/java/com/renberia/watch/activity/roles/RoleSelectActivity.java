/*
 * Shows the values of the creation form's first item as a two-column grid of roles to pick from.
 * On start it tags the title with 0 and then replaces the tag with the read count from
 * queryReadNum; in parallel it fetches the form, and setData builds the grid when that arrives. A
 * tap first checks the remaining creation count from the loaded form, and a count of zero shows a
 * dialog that leads to HomeActivity. Otherwise the role's read cost is stored in the shared
 * ReadHelper instance, and showReadConsume reads it back to decide whether to open
 * RoleGenderActivity at once or after a confirmation dialog.
 */
package com.renberia.watch.activity.roles;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.CardTakeInfoBean;
import com.renberia.watch.bean.RoleCreateBean;
import com.renberia.watch.helper.ReadHelper;
import com.renberia.watch.popup.DefaultImgPop;
import com.renberia.watch.popup.DefaultPop;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

public class RoleSelectActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_role_select;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        tvTitle.setText("选择角色");
        // The tag holds 0 until queryReadNum succeeds, so it has a value even if that request
        // fails.
        tvTitle.setTag(0);
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryReadNum(new APICallback<CardTakeInfoBean>() {
            @Override
            public void onSuccess(CardTakeInfoBean cardTakeInfoBean) {
                tvTitle.setTag(cardTakeInfoBean.getRead());
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
        // The two requests are independent, and their callbacks may arrive in either order.
        queryRoleCreate();
    }


    private void queryRoleCreate() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryRoleCreate(new APICallback<RoleCreateBean>() {
            @Override
            public void onSuccess(RoleCreateBean roleCreateBean) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(roleCreateBean);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    private void setData(RoleCreateBean roleCreateBean) {
        roleCreateBean.getCreatedRoles();
        List<RoleCreateBean.RoleCreationFormDTO.ItemsDTO> items = roleCreateBean.getRoleCreationForm().getItems();
        // This needs at least one form item; only the first item's values fill the grid, and any
        // other items are ignored.
        List<RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO> fieldValues = items.get(0).getFieldValues();

        vRecycler.setMotionEventSplittingEnabled(false);
        // A span count of 2 gives two roles per row.
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        vRecycler.setAdapter(new CommonAdapter<RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO>(fieldValues) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_roles_select;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO bean, int position) {
                View vParent = holder.getView(R.id.vParent);
                View vCover = holder.getView(R.id.vCover);
                ImageView ivImage = holder.getView(R.id.ivImage);
                CardView vCard = holder.getView(R.id.vCard);
                TextView tvName = holder.getView(R.id.tvName);

                // The width is read in a posted runnable because it is only known after layout;
                // half the width makes a card that is as tall as it is wide round, e.g. width 180
                // gives radius 90.
                vCard.post(new Runnable() {
                    @Override
                    public void run() {
                        vCard.setRadius(vCard.getWidth() / 2);
                    }
                });

                ImageUtils.loadImage(ivImage.getContext(), bean.getPicUrl(), ivImage);
                tvName.setText(bean.getTitle());

                vParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count comes from the form loaded once in setData, so it does not
                        // change between taps until the screen loads again.
                        if (roleCreateBean.getLeftChatCreationCount() == 0) {
                            new DefaultImgPop(RoleSelectActivity.this, "角色创建次数为0",
                                    "所有用户每周只可创建一个角色，每周一早上6点恢复创建",
                                    R.mipmap.img_red_banner_vip, new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean o) {
                                    // The dialog's Boolean argument is ignored, and accepting it
                                    // opens HomeActivity.
                                    ActivityUtils.startActivity(HomeActivity.class);
                                }
                            });

                            return;
                        }

                        // The cost must be stored before showReadConsume, which reads it back from
                        // ReadHelper rather than from bean.
                        ReadHelper.INSTANCE.setRoleRead(bean.getConsumeRead());
                        showReadConsume(bean);
                    }
                });

                FastClickUtils.hookViewClick(vParent, 500);
            }
        });
    }

    /**
     * Each path that goes on to RoleGenderActivity passes only the selected role's id under
     * "roleNameId" and finishes this screen.
     */
    private void showReadConsume(RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO bean) {
        // A cost of zero or less needs no confirmation.
        if (ReadHelper.INSTANCE.getRoleRead() <= 0) {
            ActivityUtils.startActivity(BundleUtil.newBuilder().putString("roleNameId", bean.getId()).build(),
                    RoleGenderActivity.class);
            RoleSelectActivity.this.finish();

            return;
        }

        // SPUtils returns false when the key is absent, so the dialog is skipped only once the
        // flag has been stored as true.
        if (SPUtils.getInstance().getBoolean("firstCreateRole")) {
            ActivityUtils.startActivity(BundleUtil.newBuilder().putString("roleNameId", bean.getId()).build(),
                    RoleGenderActivity.class);
            RoleSelectActivity.this.finish();

            return;
        }

        // The stored cost goes into both texts; a cost of 2 puts 2 in the title and in the content
        // line.
        String title = "需要使用" + ReadHelper.INSTANCE.getRoleRead() + "张阅读券";
        String content = "创建角色每次需要消耗" + ReadHelper.INSTANCE.getRoleRead() + "张阅读券";
        new DefaultPop(this, title, content, "取消",
                "确定", "", new Consumer<Pair<CenterPopupView, Integer>>() {
            @Override
            public void accept(Pair<CenterPopupView, Integer> pair) {
                CenterPopupView popupView = pair.first;
                // Any type other than 0 or 1 matches neither case and leaves the dialog open.
                int type = pair.second;
                // 0: cancel button, 1: confirm button
                switch (type) {
                    case 0:
                        popupView.dismiss();
                        break;
                    case 1:
                        popupView.dismiss();
                        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("roleNameId", bean.getId()).build(),
                                RoleGenderActivity.class);
                        RoleSelectActivity.this.finish();

                        break;
                }
            }
        });
    }
}
