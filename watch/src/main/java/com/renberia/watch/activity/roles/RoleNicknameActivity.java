/*
 * Final step of role creation: offers random nicknames and opening lines for the chosen role name
 * and submits the role. The creation form is fetched first, and on failure a toast is shown and
 * the screen closes. setData keeps only the nickname and opening-line options whose roleNameId
 * matches the id passed in. Each reroll button draws a random remaining option and removes it, so
 * no option repeats. The enter button sends the shown texts with the role-name id, gender and
 * params from the intent. On success it opens the new role's detail screen. When the error's
 * source code is "1002000", a popup about insufficient reading vouchers offers a way to get more.
 */
package com.renberia.watch.activity.roles;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.RoleCreateBean;
import com.renberia.watch.bean.RolesBean;
import com.renberia.watch.helper.ReadHelper;
import com.renberia.watch.popup.DefaultImgPop;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RoleNicknameActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the creation screens; the gender screen also uses ROLE_NAME_ID
     * and ROLE_GENDER when it starts the next step.
     */
    public static final String ROLE_NAME_ID = "roleNameId";
    public static final String ROLE_GENDER = "roleGender";
    public static final String ROLE_PARAMS = "roleParams";

    @AutoFindViewId(id = R.id.vParent)
    private View vParent;
    @AutoFindViewId(id = R.id.tvNickname)
    private TextView tvNickname;
    @AutoFindViewId(id = R.id.ivResetNickname)
    private View ivResetNickname;
    @AutoFindViewId(id =  R.id.tvPrologue)
    private TextView tvPrologue;
    @AutoFindViewId(id =  R.id.ivResetPrologue)
    private View ivResetPrologue;
    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        queryRoleCreate();
    }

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
                // On failure the screen closes, because without the form there are no options to
                // pick from.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("加载失败，请重试");
                        finish();
                    }
                });
            }
        });
    }

    private void setData(RoleCreateBean bean) {
        AnimationUtils.fadeIn(vParent);
        AnimationUtils.fadeIn(vEnter);
        Bundle bundle = getIntent().getExtras();
        String roleNameId = bundle.getString(ROLE_NAME_ID);
        String roleGender = bundle.getString(ROLE_GENDER);
        // Any of these three may be null if the caller did not put it; they are sent to createRole
        // as they are.
        String roleParams = bundle.getString(ROLE_PARAMS);
        List<RoleCreateBean.RoleCreationFormDTO.ItemsDTO> items = bean.getRoleCreationForm().getItems();
        ArrayList<RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO> mapNickName = new ArrayList<>();
        ArrayList<RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO> mapOpenLine = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RoleCreateBean.RoleCreationFormDTO.ItemsDTO itemsDTO = items.get(i);
            if (itemsDTO.getFieldKey().equals("nickname")) {
                // Walks backwards so that removals do not shift the indices still to be visited.
                // It filters the bean's own value list in place, keeping only entries whose
                // roleNameId equals the selected id. If roleNameId is null, no entry matches and
                // the list ends up empty.
                for (int j = itemsDTO.getFieldValues().size() - 1; j >= 0; j--) {
                    RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO fieldValuesDTO = itemsDTO.getFieldValues().get(j);
                    if (!fieldValuesDTO.getRoleNameId().equals(roleNameId)) {
                        itemsDTO.getFieldValues().remove(fieldValuesDTO);
                    }
                }
                // After filtering, the remaining nickname options are copied into a separate pool
                // that randomText drains.
                mapNickName.addAll(itemsDTO.getFieldValues());
            } else if (itemsDTO.getFieldKey().equals("openingLine")) {
                // Opening lines are filtered the same way.
                for (int j = itemsDTO.getFieldValues().size() - 1; j >= 0; j--) {
                    RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO fieldValuesDTO = itemsDTO.getFieldValues().get(j);
                    if (!fieldValuesDTO.getRoleNameId().equals(roleNameId)) {
                        itemsDTO.getFieldValues().remove(fieldValuesDTO);
                    }
                }
                mapOpenLine.addAll(itemsDTO.getFieldValues());
            }
        }
        // One Random instance is shared by the initial picks and both reroll buttons.
        Random random = new Random();
        // An empty pool skips the first pick, so the text view keeps whatever text the layout gave
        // it.
        if (!mapNickName.isEmpty()) {
            randomText(random, tvNickname, mapNickName);
        }
        if (!mapOpenLine.isEmpty()) {
            randomText(random, tvPrologue, mapOpenLine);
        }

        ivResetNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every pick removes its option, so once the pool is empty a toast says all
                // options have been shown and the current text stays.
                if (mapNickName.isEmpty()) {
                    ToastUtils.show("已展示完所有可选的昵称");
                    return;
                }
                randomText(random, tvNickname, mapNickName);
            }
        });
        ivResetPrologue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapOpenLine.isEmpty()) {
                    ToastUtils.show("已展示完所有可选的开场白");
                    return;
                }
                randomText(random, tvPrologue, mapOpenLine);
            }
        });
        vEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits whatever the two text views show at the moment of the tap.
                createRole(roleNameId, roleGender, roleParams, tvNickname.getText().toString(), tvPrologue.getText().toString());
            }
        });

    }

    /**
     * Draws one option uniformly from the pool, shows its title and removes it, so later draws
     * never repeat it. For example, with 3 options nextInt(3) returns 0 to 2. After that removal 2
     * options remain, and after three draws the pool is empty. The pool must not be empty when
     * this is called, since nextInt(0) throws; callers check isEmpty first.
     */
    private void randomText(Random random, TextView tv, ArrayList<RoleCreateBean.RoleCreationFormDTO.ItemsDTO.FieldValuesDTO> map) {
        int i = random.nextInt(map.size());
        tv.setText(map.get(i).getTitle());
        map.remove(i);
    }

    private void createRole(String roleNameId, String roleGender, String roleParams, String nickname, String openingLine) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).createRole(roleNameId, roleGender, roleParams, nickname, openingLine, new APICallback<RolesBean>() {
            @Override
            public void onSuccess(RolesBean data) {
                // The voucher-usage toast is shown only when the role-read count is above 0 and
                // the "firstCreateRole" flag is not yet set. Setting the flag means it appears
                // once per stored preferences.
                boolean firstCreate = SPUtils.getInstance().getBoolean("firstCreateRole");
                if (ReadHelper.INSTANCE.getRoleRead() > 0 && !firstCreate) {
                    SPUtils.getInstance().put("firstCreateRole", true);
                    ToastUtils.show("使用" + ReadHelper.INSTANCE.getRoleRead() + "张阅读券");
                }
                // Opens the detail screen for the id returned by the server and closes this
                // screen, so going back does not return to the creation form.
                ActivityUtils.startActivity(BundleUtil
                        .newBuilder()
                        .putString(RoleDetailActivity.ROLE_ID, data.getRoleId())
                        .build(), RoleDetailActivity.class);
                finish();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Only source code "1002000" gets a reaction here, a popup saying reading vouchers
                // are insufficient; other error codes show nothing on this screen.
                if (errorInfo.getSourceCode().equals("1002000")) {
                    // The boolean channel resource chooses the popup: one variant sends the user
                    // to HomeActivity to try works, and the other starts the VIP payment flow.
                    if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                        new DefaultImgPop(RoleNicknameActivity.this, "你的阅读券不足", "体验作品获得更多阅读券", R.mipmap.img_red_banner_vip, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                ActivityUtils.startActivity(HomeActivity.class);
                            }
                        });
                    } else {
                        new DefaultImgPop(RoleNicknameActivity.this, "你的阅读券不足", "成为VIP获取大量阅读券", R.mipmap.img_home_banner_vip, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                ActivityCallbackUtils.payVip(null);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_roles_nickname;
    }

}
