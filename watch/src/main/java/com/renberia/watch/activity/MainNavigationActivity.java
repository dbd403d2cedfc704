/*
 * Builds a navigation screen: a two-column grid of five menu items, a header that shows the
 * nickname or a not-logged-in state, a settings button and a login entry. onCreate sets the layout
 * and calls initView, which starts a version check, fills the grid, draws the header through
 * refreshLoginState and wires the click handlers. Results come back by three routes: the
 * VersionView callback showCheckVersion stores versionInfo and hasNewVersion for menu item 4;
 * request codes 1000 and 1001 return to onActivityResult; and an event bus message redraws the
 * header. A confirmed logout from the settings popup runs LogoutPresenter, whose reply in
 * showLogoutData clears the user and returns to the main activity.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renberia.watch.activity.view.LogoutView;
import com.renberia.watch.activity.view.VersionView;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.adapter.NavigationAdapter;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.User;
import com.renberia.watch.databinding.MainNavigationBinding;
import com.renberia.watch.statistics.EventStats;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.entity.VersionUpdateEntity;
import com.renberia.watch.presenter.LogoutPresenter;
import com.renberia.watch.presenter.VersionCheckPresenter;
import com.renberia.watch.utils.ActivityUtil;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.DeviceIdUtils;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.utils.PrefUtil;
import com.renberia.watch.utils.ToastUtil;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.view.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the LogoutView and the VersionView for the presenters it creates, so their
 * replies land in showLogoutData and showCheckVersion on this activity.
 */
public class MainNavigationActivity extends SecondLevelActivity<MainNavigationBinding> implements LogoutView, VersionView {
    /**
     * Filled only by initMenuIconIds. Its order fixes the positions that the item click switch
     * handles.
     */
    private List<Integer> menuIconIds = new ArrayList<>();
    private NavigationAdapter adapter;
    /**
     * Null until showCheckVersion gets a non-null reply. Menu item 4 reads it to choose between a
     * toast and VersionActivity.
     */
    private VersionUpdateEntity versionInfo;
    /**
     * Sent to VersionActivity as the type extra. Each non-null version reply resets it to false
     * and sets it to true only when the server version is higher.
     */
    private boolean hasNewVersion = true;
    private boolean updateChecked;

    /**
     * Opts in to the event bus whose messages onEvent handles, including the login-change text.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296299);
        initView();
        //未登录或未绑定手机号时提示一次
        if (!User.isLogin() || TextUtils.isEmpty(User.getMobilePhone())) {
            // The flag is set after the first toast, so the reminder shows once until the stored
            // preference is cleared.
            if (!PrefUtil.getBoolean("LoginHint", false)) {
                Toast.makeText(this, "您还未绑定手机号。\n 您的记录存在丢失风险。", Toast.LENGTH_LONG).show();
                //在偏好中修改值为true
                PrefUtil.putBoolean("LoginHint", true);
            }
        }
    }
    /**
     * Sets up the screen in a fixed order: version check, adapter with a two-column grid, header
     * state, and then the click handlers.
     */
    private void initView() {
        VersionCheckPresenter presenter = new VersionCheckPresenter(this);
        // Starts the check whose reply arrives in showCheckVersion.
        presenter.checkVersion(ParamsManager.checkVersion());
        adapter = new NavigationAdapter(this);
        getViewBind().rvMenu.setAdapter(adapter);
        //两列网格布局
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        //设置布局管理器
        getViewBind().rvMenu.setLayoutManager(manager);
        //添加数据
        adapter.setData(initMenuIconIds());
        // refreshLoginState runs before the car-version check, so that branch's GONE settings
        // override the login entry and hint visibility it sets.
        refreshLoginState();
        if (AppConfig.isCarVersion()) {
            getViewBind().tvLoginRegister.setVisibility(View.GONE);//车机版不显示登录入口
            getViewBind().tvRegisterHint.setVisibility(View.GONE);//车机版不显示还没账号提示
        } else {
            getViewBind().tvLoginRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.logWithTag("LoginTest", "getViewBind().tvLoginRegister");
                    // Logged-in users open LoginActivity in its default bind mode. Others get
                    // login mode through BindPhone false.
                    if (User.isLogin()) {
                        launchActivity(LoginActivity.class);
                    } else {
                        launchActivity(LoginActivity.class, new BaseActivity.ExtraValueSetter() {
                            @Override
                            public void extraValue(Intent intent) {
                                intent.putExtra("BindPhone", false);
                            }
                        });
                    }
                }
            });
        }
        getViewBind().ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1001 sends the popup's answer to the logout branch of
                // onActivityResult.
                launchActivity(PopupActivity.class, new BaseActivity.ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("type", 1);
                    }
                }, 1001);
            }
        });

        // The right-hand icon appears only when a phone number is bound. This matches the nickname
        // click handler below, which ignores taps without one.
        Drawable drawable = getResources().getDrawable(2131362151);//drawable图标
        if (TextUtils.isEmpty(User.getMobilePhone())) { //判断手机号有无内容
            getViewBind().tvNickname.setCompoundDrawables(null, null, null, null);
        } else { //为右Drawable设置图标大小
            // setCompoundDrawables draws with the drawable's own bounds, so these must be set
            // first. Here the icon is 25 dp square.
            drawable.setBounds(0, 0, ColorUtils.dp2px(25.0), ColorUtils.dp2px(25.0))
            ;//第三、四个参数是右、下边界，即图标的宽高
            getViewBind().tvNickname.setCompoundDrawables(null, null, drawable, null);//设置该图标为右边图标
        }
        getViewBind().tvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断手机号有无内容
                if (TextUtils.isEmpty(User.getMobilePhone())) {
                    return;
                }
                // Request code 1000 ties this launch to the nickname reload in onActivityResult.
                launchActivity(ModifyNikeNameActivity.class, 1000);
            }
        });
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, Object itemData, int position, View v) {
                // Positions follow the order in initMenuIconIds, so adding or reordering icons
                // must keep this switch in step.
                switch (position) {
                    // Item 0 calls returnMainActivity instead of opening a new screen.
                    case 0:
                        ProjectApplication.returnMainActivity();
                        EventStats.onEvent("NAVIGATION_01_MAIN_CLICK");
                        break;
                    case 1:
                        launchActivity(RankingActivity.class);
                        EventStats.onEvent("NAVIGATION_02_RANK_CLICK");
                        break;
                    case 2:
                        // Items 2 and 3 need a login. Without one, they go to the login flow
                        // through ActivityUtil.toLogin.
                        if (User.isLogin()) {
                            launchActivity(CollectionActivity.class);
                        } else {
                            ActivityUtil.toLogin();
                        }
                        break;
                    case 3:
                        if (User.isLogin()) {
                            launchActivity(ReadyMemoryActivity.class);
                        } else {
                            ActivityUtil.toLogin();
                        }
                        // Item 3 logs its event in both branches, while item 2 logs no event.
                        EventStats.onEvent("NAVIGATION_03_CHECK_CLICK");
                        break;
                    case 4:
                        // Until a version reply arrives, versionInfo is null and this item reports
                        // the app as up to date.
                        if (versionInfo == null) {
                            ToastUtil.show("已是最新版本");
                            return;
                        }
                        // For example, a server version of 2.1.0 against a local 2.0.9 passes true
                        // as type. A reply equal to the local version passes false but still opens
                        // the screen.
                        launchActivity(VersionActivity.class, new BaseActivity.ExtraValueSetter() {
                            @Override
                            public void extraValue(Intent intent) {
                                intent.putExtra("data", versionInfo);
                                intent.putExtra("type", hasNewVersion);
                            }
                        });
                        break;
                }
            }
        });
    }
    /**
     * 刷新登录状态页面UI
     */
    private void refreshLoginState() {
        LogUtil.debug("手机号:" + User.getMobilePhone());
        //判断是否登录
        if (User.isLogin()) {
            getViewBind().tvNickname.setVisibility(View.VISIBLE);//登录状态显示昵称
            getViewBind().tvNickname.setText(User.getNickname());
            getViewBind().tvNotLogin.setVisibility(View.GONE);
            getViewBind().ivSetting.setVisibility(View.VISIBLE);
        } else {
            getViewBind().tvNotLogin.setVisibility(View.VISIBLE);
            getViewBind().tvNickname.setVisibility(View.GONE);
            getViewBind().ivSetting.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(User.getMobilePhone())) {//判断手机号有无内容
            //未绑定手机号时设置底部margin
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getViewBind().rvMenu.getLayoutParams();
            // With no phone bound, the menu gets a 33 dp bottom margin and the login entry and
            // hint are shown. With a phone bound, both are reset.
            layoutParams.bottomMargin = dpToPx(33);
            // The params are applied again with setLayoutParams so that the changed margin takes
            // effect in the next layout pass.
            getViewBind().rvMenu.setLayoutParams(layoutParams);
            getViewBind().tvLoginRegister.setVisibility(View.VISIBLE);
            getViewBind().tvRegisterHint.setVisibility(View.VISIBLE);
        } else {
            //已绑定手机号时不设置margin
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getViewBind().rvMenu.getLayoutParams();
            layoutParams.bottomMargin = 0;
            getViewBind().rvMenu.setLayoutParams(layoutParams);
            getViewBind().tvLoginRegister.setVisibility(View.GONE);
            getViewBind().tvRegisterHint.setVisibility(View.GONE);
        }
    }
    /**
     * 将dp转换为像素值
     */
    private int dpToPx(int dip) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This is an integer conversion against a 160 dpi baseline. At 320 dpi, 33 dp gives 66 px,
        // and any fraction is dropped.
        return (dm.densityDpi * dip) / 160;
    }

    /**
     * 初始化menuIconIds数据
     */
    private List initMenuIconIds() {
        menuIconIds.add(2131362143);
        menuIconIds.add(2131362167);
        menuIconIds.add(2131362134);
        menuIconIds.add(2131362129);
        menuIconIds.add(2131362168);
        return menuIconIds;
    }

    /**
     * Handles the logout reply: it clears the stored user, redraws the header in its logged-out
     * state, then returns to the main activity. The TokenEntity is not read.
     */
    @Override
    public void showLogoutData(TokenEntity data) {
        User.logout();
        refreshLoginState();
        ProjectApplication.returnMainActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The settings popup returns a boolean "data" extra. When it is true, logout starts,
            // and its reply arrives in showLogoutData.
            case 1001:
                if (data != null) {
                    boolean isLogout = data.getBooleanExtra("data", false);
                    if (isLogout) {
                        LogoutPresenter presenter = new LogoutPresenter(this);
                        presenter.logout(null);
                    }
                }
                break;

            // Request 1000 comes from the nickname editor. The name is reloaded whatever the
            // result code.
            case 1000:
                getViewBind().tvNickname.setText(User.getNickname());
                break;

        }
    }

    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        switch (event.getMessage()) {
            // This text must match the message LoginActivity posts after login.
            case "登录状态改变":
                refreshLoginState();
                break;
        }
    }

    @Override
    public void showCheckVersion(VersionUpdateEntity entity) {
        // A null reply leaves versionInfo and hasNewVersion as they were.
        if (entity == null) {
            return;
        }
        // The version strings are split on literal dots, so 2.1.0 becomes three parts. The regex
        // escape is needed because a bare dot would match every character.
        String[] sv = entity.getVersion().split("\\.");

        String[] vlave = entity.getVersion_allowed().split("\\.");

        String[] sysVs = DeviceIdUtils.getVersionName().split("\\.");


        // Any non-null reply is kept, so menu item 4 opens VersionActivity whether or not it is
        // newer. The type extra carries the result of the comparison below.
        hasNewVersion = false;
        updateChecked = false;
        versionInfo = entity;

        //逐位比较服务器版本与本地版本
        if (sv.length == sysVs.length && sv.length == 3) {
            int v1 = Integer.valueOf(sv[0]);
            int sv1 = Integer.valueOf(sysVs[0]);

            if (v1 > sv1) {
                hasNewVersion = true;
            } else if (sv[0].equals(sysVs[0])) {
                int v2 = Integer.valueOf(sv[1]);
                int sv2 = Integer.valueOf(sysVs[1]);
                if (v2 > sv2) {
                    hasNewVersion = true;
                } else if (sv[1].equals(sysVs[1])) {
                    int v3 = Integer.valueOf(sv[2]);
                    int sv3 = Integer.valueOf(sysVs[2]);

                    if (v3 > sv3) {
                        hasNewVersion = true;
                    }
                }
            }
        }
    }
}
