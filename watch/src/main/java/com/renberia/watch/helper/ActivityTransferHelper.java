/*
 * Static routing helper that turns work ids, links and numeric page codes into screen launches.
 * toWork hands a work id to ActivityCallbackUtils, the toLink overloads open QrCodeActivity with
 * the URL and an optional title as extras, and toPage maps string codes from 1 to 24 onto
 * activities, the VIP purchase flow, login, or analytics events followed by a launch. Several
 * codes first check UserUtils.isLogin and open a tagged login flow instead of the target page.
 */
package com.renberia.watch.helper;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.CardMarkActivity;
import com.renberia.watch.activity.CelebrityBookshelvesActivity;
import com.renberia.watch.activity.LabelActivity;
import com.renberia.watch.activity.MainMenuActivity;
import com.renberia.watch.activity.MyDailyTasksActivity;
import com.renberia.watch.activity.QrCodeActivity;
import com.renberia.watch.activity.ReadFunNewsActivity;
import com.renberia.watch.activity.SchoolActivity;
import com.renberia.watch.activity.SchoolHomeActivity;
import com.renberia.watch.activity.StoryCategoryActivity;
import com.renberia.watch.activity.explore.ExploreActivity;
import com.renberia.watch.activity.invite.InviteFriendsActivity;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.activity.ranking.RankingCenterActivity;
import com.renberia.watch.activity.ranking.StudyRankingActivity;
import com.renberia.watch.activity.signIn.SignInActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryHomeActivity;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.utils.UserUtils;

public class ActivityTransferHelper {

    public static void toWork(String workId) {

        ActivityCallbackUtils.startChatActivity(workId);
    }

    /**
     * Puts the URL under QRCODE_URL and the title under QRCODE_TITLE in the bundle passed to
     * QrCodeActivity.
     */
    public static void toLink(String url, String title) {
        ActivityUtils.startActivity(BundleUtil.newBuilder()
                .putString("QRCODE_URL", url).putString("QRCODE_TITLE", title).build(), QrCodeActivity.class);

    }

    /**
     * Same as the two-argument form but leaves QRCODE_TITLE out of the bundle.
     */
    public static void toLink(String url) {
        ActivityUtils.startActivity(BundleUtil.newBuilder()
                .putString("QRCODE_URL", url).build(), QrCodeActivity.class);
    }

    /**
     * Compares the code with each literal in turn; a code that matches none, such as "25", and the
     * codes 12, 13, 16 and 23, whose branches are empty, do nothing. Codes 2, 21 and 22 all go to
     * the VIP purchase flow.
     */
    public static void toPage(String page) {
        // page.equals is called on the argument, so a null page throws NullPointerException before
        // any branch runs.
        if (page.equals("1")) {

            ActivityUtils.startActivity(HomeActivity.class);
        } else if (page.equals("2")) {
            ActivityCallbackUtils.payVip(null);
        } else if (page.equals("3")) {
            ActivityUtils.startActivity(MainMenuActivity.class);
        } else if (page.equals("4")) {
            // When logged in the invite screen opens directly; otherwise the login flow is opened
            // under the INVITE tag.
            if (UserUtils.isLogin()) {
                ActivityUtils.startActivity(InviteFriendsActivity.class);
            } else {
                ActivityCallbackUtils.openLogin("INVITE", new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // A successful login only shows a toast and, when R.bool.isXtcChannel is
                        // true, binds the current token; this callback itself does not open
                        // InviteFriendsActivity.
                        if (aBoolean) {
                            ToastUtils.show("登录成功");
                            // The flag is read from a boolean resource, so the token binding
                            // happens only in builds where that resource is true.
                            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                                // 小天才渠道登录成功后绑定当前token
                                XtcAuthManager.getInstance().bindCurrentToken(ActivityUtils.getTopActivity(), null);
                            }
                        } else {
                            ToastUtils.show("登录取消");
                        }
                    }
                });
            }


        } else if (page.equals("5")) {
            // The analytics event is logged before the login check, so it is recorded whether or
            // not the sign-in page actually opens.
            UmengUtils.onEvent("首页功能键点击事件",
                    UmengUtils.getMap(" function_name", "签到页"));
            if (UserUtils.isLogin()) {
                ActivityUtils.startActivity(SignInActivity.class);
            } else {
                // Same login handling as code 4, under the SIGN_IN tag; the callback again does
                // not open SignInActivity itself.
                ActivityCallbackUtils.openLogin("SIGN_IN", new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.show("登录成功");
                            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                                // 小天才渠道登录成功后绑定当前token
                                XtcAuthManager.getInstance().bindCurrentToken(ActivityUtils.getTopActivity(), null);
                            }
                        } else {
                            ToastUtils.show("登录取消");
                        }
                    }
                });
            }
        } else if (page.equals("6")) {
            // Codes 6 and 7 both open LabelActivity and differ only in the labelName and
            // showedLabelName extras; code 6 passes the same text for both, while code 7 passes
            // New as the label name with a separate display title.
            ActivityUtils.startActivity(BundleUtil.newBuilder().putString("labelName", "热门作品").putString("showedLabelName", "热门作品")
                    .build(), LabelActivity.class);


        } else if (page.equals("7")) {
            ActivityUtils.startActivity(BundleUtil.newBuilder().putString("labelName", "New").putString("showedLabelName", "最新作品")
                    .build(), LabelActivity.class);
        } else if (page.equals("8")) {
            // Code 8 is a plain login entry: a logged-in user only gets a toast, and the login
            // flow is opened without a tag.
            if (UserUtils.isLogin()) {
                ToastUtils.show("已经登录了哦");
            } else {
                ActivityCallbackUtils.openLogin(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.show("登录成功");
                            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                                // 小天才渠道登录成功后绑定当前token
                                XtcAuthManager.getInstance().bindCurrentToken(ActivityUtils.getTopActivity(), null);
                            }
                        } else {
                            ToastUtils.show("登录取消");
                        }
                    }
                });
            }

        } else if (page.equals("9")) {
            ActivityUtils.startActivity(ExploreActivity.class);
        } else if (page.equals("10")) {
            // For codes 10, 14 and 18 the event is likewise logged before the page opens or the
            // login check runs.
            UmengUtils.onEvent("首页功能键点击事件", UmengUtils.getMap(" function_name", "阅读榜"));
            ActivityUtils.startActivity(RankingCenterActivity.class);
        } else if (page.equals("11")) {
            ActivityUtils.startActivity(MyDailyTasksActivity.class);
        } else if (page.equals("12")) {
        } else if (page.equals("13")) {
        } else if (page.equals("14")) {

            UmengUtils.onEvent("首页功能键点击事件", UmengUtils.getMap(" function_name", "互动故事"));
            ActivityUtils.startActivity(StoryCategoryActivity.class);
        } else if (page.equals("15")) {
            ActivityUtils.startActivity(CoCreateStoryHomeActivity.class);
        } else if (page.equals("16")) {

        } else if (page.equals("17")) {

            ActivityUtils.startActivity(CardMarkActivity.class);
        } else if (page.equals("18")) {
            UmengUtils.onEvent("首页功能键点击事件", UmengUtils.getMap(" function_name", "阅读趣报"));
            if (UserUtils.isLogin()) {
                ActivityUtils.startActivity(ReadFunNewsActivity.class);
            } else {
                // Same login handling under the READ_REPORT tag; success does not open
                // ReadFunNewsActivity from this callback.
                ActivityCallbackUtils.openLogin("READ_REPORT", new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.show("登录成功");
                            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                                // 小天才渠道登录成功后绑定当前token
                                XtcAuthManager.getInstance().bindCurrentToken(ActivityUtils.getTopActivity(), null);
                            }
                        } else {
                            ToastUtils.show("登录取消");
                        }
                    }
                });
            }
        } else if (page.equals("19")) {
            // "书香校园"
            UmengUtils.onEvent("首页功能键点击事件", UmengUtils.getMap(" function_name", "书香校园"));
            // When the channel flag is true the school page opens at once; otherwise
            // ShareHelper.querySchool decides asynchronously, opening SchoolActivity on true and
            // SchoolHomeActivity on false.
            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                ActivityUtils.startActivity(SchoolActivity.class);
            } else {
                ShareHelper.INSTANCE.querySchool(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            ActivityUtils.startActivity(SchoolActivity.class);
                        } else {
                            ActivityUtils.startActivity(SchoolHomeActivity.class);
                        }
                    }
                });
            }
        } else if (page.equals("20")) {
            ActivityUtils.startActivity(StudyRankingActivity.class); // 学识榜

        } else if (page.equals("21")) {
            ActivityCallbackUtils.payVip(null);
        } else if (page.equals("22")) {
            ActivityCallbackUtils.payVip(null);
        } else if (page.equals("23")) {
        } else if (page.equals("24")) {
            ActivityUtils.startActivity(CelebrityBookshelvesActivity.class);
        }
    }
}
