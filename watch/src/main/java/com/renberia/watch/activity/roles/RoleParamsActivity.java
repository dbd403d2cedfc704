/*
 * Fetches the role-creation form and finds the item whose field key is "appearance". Its values
 * are shown one per row, each with a picture and a title. The flow runs from onSupportCreate
 * through queryRoleCreate, and the request callback then posts setData onto the view's queue.
 * Tapping a row forwards the "roleNameId" and "roleGender" extras this screen received, together
 * with the chosen value's title as "roleParams", to RoleNicknameActivity, and then closes this
 * screen.
 */
package com.renberia.watch.activity.roles;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.RoleCreateBean;
import com.renberia.watch.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleParamsActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_roles_params;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // The request only starts the fetch, and the list is built later in the callback, so the
        // title set below appears while the form is still loading.
        queryRoleCreate();

        tvTitle.setText("选择属性");
    }

    private void queryRoleCreate() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryRoleCreate(new APICallback<RoleCreateBean>() {
            @Override
            public void onSuccess(RoleCreateBean roleCreateBean) {
                // View.post queues setData on the UI thread, so the RecyclerView is touched there
                // whatever thread delivers onSuccess.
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
        // The two extras are not used here; they are captured so each row's click can pass them on
        // unchanged.
        Bundle extras = getIntent().getExtras();
        String roleNameId = extras.getString("roleNameId");
        String roleGender = extras.getString("roleGender");

        List<RoleCreateBean.RoleCreationFormDTO.ItemsDTO> items = roleCreateBean.getRoleCreationForm().getItems();
        List<RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO> fieldValues = new ArrayList<>();
        // Only the first item keyed "appearance" is used, and break skips any later ones; if no
        // item matches, fieldValues stays empty and the list shows no rows.
        for (int i = 0; i < items.size(); i++) {
            RoleCreateBean.RoleCreationFormDTO.ItemsDTO item = items.get(i);
            if (item.getFieldKey().equals("appearance")) {
                fieldValues.addAll(item.getFieldValues());
                break;
            }
        }

        // With splitting off, a second finger's touch is not dispatched to another row at the same
        // time, so two rows can't be tapped together.
        vRecycler.setMotionEventSplittingEnabled(false);
        // A span count of 1 lays the grid out as a single vertical column.
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        vRecycler.setAdapter(new CommonAdapter<RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO>(fieldValues) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_roles_params;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO bean, int position) {
                View vParent = holder.getView(R.id.vParent);
                ImageView ivImage = holder.getView(R.id.ivImage);
                TextView tvName = holder.getView(R.id.tvName);

                ImageUtils.loadImage(ivImage.getContext(), bean.getPicUrl(), ivImage);
                tvName.setText(bean.getTitle());

                vParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(BundleUtil.newBuilder()
                                .putString("roleNameId", roleNameId)
                                .putString("roleGender", roleGender)
                                .putString("roleParams", bean.getTitle())
                                .build(), RoleNicknameActivity.class);

                        // Finishing after the start removes this screen from the back stack, so
                        // backing out of the nickname screen skips it.
                        finish();
                    }
                });
            }
        });
    }
}
