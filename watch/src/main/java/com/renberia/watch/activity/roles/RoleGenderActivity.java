/*
 * Lets the user pick a gender for a new role, then passes the role-name id it received plus the
 * chosen gender on to RoleParamsActivity. Creation sets the title and fetches the role-creation
 * form. On error the title becomes a tap-to-retry prompt that re-issues the same query. On success
 * setData takes the "gender" field's values, uses the first two values' pictures for the boy and
 * girl tiles, and wires both tiles to forward the choice and close this screen.
 */
package com.renberia.watch.activity.roles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.RoleCreateBean;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleGenderActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id =  R.id.vGirl)
    private View vGirl;
    @AutoFindViewId(id =  R.id.vBoy)
    private View vBoy;
    @AutoFindViewId(id =  R.id.ivBoy)
    private ImageView ivBoy;
    @AutoFindViewId(id =  R.id.ivGirl)
    private ImageView ivGirl;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        tvTitle.setText("选择角色性别");
        queryRoleCreate();
    }

    /**
     * Fetches the role-creation form; both outcomes are posted to the root view so all view
     * changes happen on the main thread.
     */
    private void queryRoleCreate() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryRoleCreate(new APICallback<RoleCreateBean>() {
            @Override
            public void onSuccess(RoleCreateBean data) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(data);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // The title doubles as a retry button after a failure.
                        tvTitle.setText("加载失败，点击重试");
                        tvTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener is removed before retrying, so a second tap during
                                // the new request cannot start another query; a later failure
                                // installs a fresh listener.
                                tvTitle.setOnClickListener(null);
                                tvTitle.setText("选择角色性别");
                                queryRoleCreate();
                            }
                        });
                    }
                });
            }
        });
    }

    private void setData(RoleCreateBean bean) {
        // Assumes the form and its item list are non-null; the loop below copies the values of the
        // first item keyed "gender" and stops at that match.
        List<RoleCreateBean.RoleCreationFormDTO.ItemsDTO> items = bean.getRoleCreationForm().getItems();
        List<RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO> field = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RoleCreateBean.RoleCreationFormDTO.ItemsDTO itemsDTO = items.get(i);
            if (itemsDTO.getFieldKey().equals("gender")) {
                field.addAll(itemsDTO.getFieldValues());
                break;
            }
        }
        // Pictures are applied only when there are at least two values. Values are matched by
        // position: index 0 feeds the boy tile and index 1 feeds the girl tile. With a single
        // value, both tiles keep their layout images.
        if (field.size() > 1) { //排除只选角色树量为1时排序为男
            RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO FieldOne = field.get(0);
            RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO FieldTwo = field.get(1);
            // An empty or null picture URL leaves the tile's existing image in place rather than
            // loading nothing over it.
            if (!TextUtils.isEmpty(FieldOne.getPicUrl())) {
                ImageUtils.loadImage(getContext(), FieldOne.getPicUrl(), ivBoy);
            }

            if (!TextUtils.isEmpty(FieldTwo.getPicUrl())) {
                ImageUtils.loadImage(getContext(), FieldTwo.getPicUrl(), ivGirl);
            }
        }
        AnimationUtils.fadeIn(vGirl);
        AnimationUtils.fadeIn(vBoy);
        // The role-name id comes from the previous screen under RoleNicknameActivity's key and is
        // forwarded unchanged; the extras bundle must be non-null here.
        String roleNameId = getIntent().getExtras().getString(RoleNicknameActivity.ROLE_NAME_ID);
        vGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the girl tile forwards the gender as "女" (female) under ROLE_GENDER,
                // the key RoleNicknameActivity reads later.
                ActivityUtils.startActivity(BundleUtil
                        .newBuilder()
                        .putString(RoleNicknameActivity.ROLE_NAME_ID, roleNameId)
                        .putString(RoleNicknameActivity.ROLE_GENDER, "女")
                        .build(), RoleParamsActivity.class);
                // Closing this screen after starting the next one keeps the gender picker out of
                // the back stack.
                finish();
            }
        });

        vBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boy tile does the same with "男" (male).
                ActivityUtils.startActivity(BundleUtil
                        .newBuilder()
                        .putString(RoleNicknameActivity.ROLE_NAME_ID, roleNameId)
                        .putString(RoleNicknameActivity.ROLE_GENDER, "男")
                        .build(), RoleParamsActivity.class);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_roles_gender;
    }
}
