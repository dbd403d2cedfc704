/*
 * Sends Umeng analytics events through MobclickAgent, but only once the registry flag
 * "AgreementCompliance" is true; until then every call is a silent no-op that does not even log.
 * The three onEvent overloads differ only in how parameters travel: none, a caller-built map, or a
 * single key/value pair wrapped by getMap. Event names come from the string constants declared
 * below, and parameter names from the nested Key class. Each event that is sent is also written to
 * the log. All of them use the application instance from App as the context.
 */
package com.renberia.watch.utils;

import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.watch.App;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟埋点工具
 */
public class UmengUtils {
    /**
     * Sends an event with no parameters, for example onEvent(VIEW_PRIVACY_PAGE), which reports the
     * event name exactly as the constant spells it.
     */
    public static void onEvent(String eventID){
        // The flag is read fresh on every call and defaults to false, so events fired before it is
        // stored as true are dropped, not queued, and are never replayed after the user agrees.
        if (RegistryManager.getInstance().getBoolean("AgreementCompliance",false)){
            // Uses the App singleton as the context, so callers need no Activity or Context of
            // their own.
            MobclickAgent.onEvent(App.getInstance(),eventID);
            // Logging happens inside the gate and after the send, so the log lists only events
            // that were actually handed to MobclickAgent.
            LogUtils.i("eventID = " + eventID);
        }
    }

    /**
     * Sends an event with any number of parameters; build the map with names from Key, or start
     * from getMap and add more pairs.
     */
    public static void onEvent(String eventID, HashMap<String, String> map){
        // Same consent gate as the other overloads: nothing is sent or logged while the flag is
        // false.
        if (RegistryManager.getInstance().getBoolean("AgreementCompliance",false)){
            // The map is passed as it is, so each entry becomes one parameter name/value pair on
            // this event.
            MobclickAgent.onEvent(App.getInstance(),eventID,map);
            // map must not be null, because toString is called on it here to write the whole
            // parameter set into the log.
            LogUtils.i("eventID = " + eventID + ", map = " + map.toString());
        }
    }

    /**
     * Shortcut for the common one-parameter case, so callers avoid building a map themselves.
     */
    public static void onEvent(String eventID, String key, String value) {
        // Same consent gate as the other overloads, read with default false on each call.
        if (RegistryManager.getInstance().getBoolean("AgreementCompliance",false)){
            // For example, onEvent(VIEW_PAGE, Key.PAGE_NAME, "home") sends VIEW_PAGE with the
            // single parameter page_name=home.
            MobclickAgent.onEvent(App.getInstance(),eventID,getMap(key, value));
            // Logs the key and value separately instead of printing the wrapped map.
            LogUtils.i("eventID = " + eventID + ", key = " + key + ", value = " + value);
        }
    }

    //单个键值对的事件参数
    public static HashMap<String,String> getMap(String key, String value) {
        // A new map on each call, so a caller can keep adding pairs to the result and then pass it
        // to the map overload without affecting other events; HashMap also accepts a null key or
        // value.
        HashMap<String,String> map = new HashMap<>();
        map.put(key,value);
        return map;
    }

    //语言交互故事-名人对话常规交互页面
    public static final String CELEBRITY_PROFILE_CHAT = "名人对话-名人对话常规交互页面";

    //语言交互故事-名人对话作品简介页
    public static final String CELEBRITY_PROFILE_PAGE = "名人对话-作品简介页";

    // 语音交互故事-抖音流交互页面-点击
    public static final String DOUYIN_STREAMING_INTERACTIVE_PAGE = "语音交互故事抖音流交互页面-点击";

    // 语言互动故事-语音交互故事-作品简介
    public static final String WORK_INTRODUCTION_PAGE = "语言互动故事-作品简介";
    //绘本听书页
    public static final String PICTURE_BOOK_LISTENING_PAGE = "绘本听书页";
    //排名分享点击
    public static final String RANKING_SHARE_CLICK = "排名分享点击";

    //人物传记页面点击事件
    public static final String CLICK_CHARACTER_PAGE = "人物传记页面点击事件";
    //人物传记简介页点击事件
    public static final String CLICK_CHARACTER_PROFILE_PAGE = "人物传记简介页点击事件";
    //作品分类页标签详情点击事件
    public static final String CLICK_CLASSIFICATION_STORY_DETAILS_PAGE = "作品分类页标签详情点击事件";
    //个人中心页面点击事件
    public static final String CLICK_PERSONAL_CENTER_PAGE = "个人中心页面点击事件";

    //签到页面点击事件
    public static final String CLICK_SIGNIN_PAGE = "签到页面点击事件";
    /**
     * Like every constant here, the string itself is the event name that Umeng records, so editing
     * the value changes the name under which this event is reported.
     */
    public static final String CLICK_MAIN_XIAOWU = "click_main_xiaowu";
    //内容标签选择点击事件
    public static final String CONTENT_LABEL_SELECTION_CLICK_EVENT = "内容标签选择点击事件";
    //隐私协议页面点击事件
    public static final String CLICK_PRIVACY_PAGE = "隐私协议页面点击事件";
    //任务成就页面点击事件
    public static final String CLICK_TASK_PAGE = "任务成就页面点击事件";
    //氛围页-首页功能键点击事件 T
    public static final String CLICK_MAIN_FUNCTION = "首页功能键点击事件";
    //氛围页-首页banner点击事件 T
    public static final String CLICK_MAIN_BANNER = "首页活动banner";
    //氛围页-vip_banner点击事件 T
    public static final String CLICK_VIP_BANNER = "首页会员banner";
    // 氛围页-首页作品点击事件
    public static final String CLICK_MAIN_PAGE_STORY = "首页作品点击事件";
    // 氛围页-首页作品区域点击事件
    public static final String CLICK_MAIN_STORY_AREA = "首页作品区域点击事件";
    //分类页面点击事件
    public static final String CLICK_CLASSIFICATION_STORY_PAGE = "click_classification_story_page";
    //人格化页
    public static final String PERSONALIZED_PAGE = "人格化页";

    //收集省市
    public static final String COLLECT_PROVINCE_CITY = "collect_province_city";
    //进入用户搜集页面
    public static final String VIEW_INFO_COLLECTION_PAGE = "进入用户搜集页面";
    //点击性别选择事件
    public static final String CLICK_SEX_COLLECTION_PAGE = "性别选择点击事件";
    //点击年龄收集页面
    public static final String CLICK_AGE_COLLECTION_PAGE = "click_age_collection_page";

    //进入隐私协议页面
    public static final String VIEW_PRIVACY_PAGE = "进入隐私协议页面";
    //互动沉浸页
    public static final String INTERACT_IMMERSION_PAGE = "interact_immersion_page";
    //故事结束页
    public static final String STORY_FINISH_PAGE = "story_finish_page";
    //进入新手引导页面
    public static final String VIEW_GUIDE_STORY_PAGE = "view_guide_story_page";
    //点击新手赠送作品事件
    public static final String CLICK_GUIDE_FREE_STORY = "新手引导赠送作品点击事件";
    //进入新手赠送作品页
    public static final String VIEW_GUIDE_FREE_STORY = "view_guide_free_story";
    //从新手引导页退出
    public static final String VIEW_QUIT_GUIDE_STORY_PAGE = "view_quit_guide_story_page";
    //查看开场动画页
    public static final String VIEW_OPENING_VIDEO_PAGE = "view_opening_video_page";
    //点击开场动画页
    public static final String CLICK_OPENING_VIDEO_PAGE = "click_opening_video_page";
    //点击档案馆
    public static final String CLICK_CARD_PAGE = "click_card_page";
    //点击排行榜
    public static final String CLICK_RANK_LIST_PAGE = "click_rank_list_page";
    //查看排行榜
    public static final String VIEW_RANK_LIST_PAGE = "view_rank_list_page";

    //点击小屋tab
    public static final String CLICK_MAIN_RECOMMENDED_STORY = "click_main_recommended_story";
    //点击好友排行榜
    public static final String ENTER_RANK = "ENTER_RANK";
    //点击任务tab
    public static final String ENTER_TASKLIST = "ENTER_TASKLIST";
    // 查看付费页点击事件
    public static final String CLICK_STORY_PAYMENT_LIST_PAGE = "click_story_payment_list_page";
    // 进入付费页
    public static final String VIEW_STORY_PAYMENT_LIST_PAGE = "进入付费页";
    // 点击会员身份卡
    public static final String CLICK_VIP = "CLICK_VIP";
    //查看页面
    public static final String VIEW_PAGE = "查看页面";
    //付费页-进入
    public static final String PAYMENT_01_ENTER = "PAYMENT_01_ENTER";
    //付费页-支付成功
    public static final String PAYMENT_03_PAY_SUCCESS = "PAYMENT_03_PAY_SUCCESS";
    //任务页-点击领取
    public static final String CLICK_CLAIM = "CLICK_CLAIM";
    // 通过会员页处理的任务
    public static final String CHALLENGE_PASS = "CHALLENGE_PASS";
    // 通过会员页开始任务
    public static final String CHALLENGE_START = "CHALLENGE_START";
    // 通过会员页结束任务
    public static final String CHALLENGE_FINISH = "CHALLENGE_FINISH";
    // 通过会员页点击进入作品
    public static final String CHALLENGE_THROUGH_WORK = "CHALLENGE_THROUGH_WORK";
    // 用户中心页-点击会员
    public static final String VIP_THROUGH_USERCENTER = "VIP_THROUGH_USERCENTER";
    // 基于对话的通用分享事件
    public static final String SHARE = "SHARE";
    //点击签到
    public static final String SIGNIN_ENTER = "SIGNIN_ENTER";
    //点击连续签到奖励
    public static final String SIGNIN_GETACHIVEMENTAWARD = "SIGNIN_GETACHIVEMENTAWARD";
    //点击会员优势奖励
    public static final String SIGNIN_GETVIPAWARD = "SIGNIN_GETVIPAWARD";
    //签到退出后领取全勤奖漫章
    public static final String SIGNIN_EXITAFTERGETALLAWARD = "SIGNIN_EXITAFTERGETALLAWARD";
    //没领取全勤奖退出
    public static final String SIGNIN_EXITBEFOREGETALLAWARD = "SIGNIN_EXITBEFOREGETALLAWARD";
    //邀请拉新输入邀请码进入页面
    public static final String INVITE_ENTER = "INVITE_ENTER";
    //从会员领取页进入邀请拉新页
    public static final String INVITE_FROMAWARDPAGE = "INVITE_FROMAWARDPAGE";
    //从会员优势页进入邀请拉新页
    public static final String INVITE_FROMADVANTAGEPAGE = "INVITE_FROMADVANTAGEPAGE";
    //领取邀请奖励
    public static final String INVITE_GETAWARD = "INVITE_GETAWARD";
    //点击分享
    public static final String INVITE_SHARE = "INVITE_SHARE";
    //从任务领取奖励页点击签到
    public static final String SIGNIN_FROMAWARDPAGE = "SIGNIN_FROMAWARDPAGE";
    //从首页顶部图标进入签到页
    public static final String SIGNIN_FROMHOMEPAGE = "SIGNIN_FROMHOMEPAGE";
    //首页
    public static final String FUN_EXPLORATION = "趣味探索";
    //注册登录点击事件
    public static final String NAVIGATION_07_LOGIN_CLICK = "NAVIGATION_07_LOGIN_CLICK";
    //注册登录
    public static final String NAVIGATION_07_LOGIN_SUCESS = "NAVIGATION_07_LOGIN_SUCESS";
    //点击首页
    public static final String NAVIGATION_01_MAIN_CLICK = "NAVIGATION_01_MAIN_CLICK";
    //点击排行榜
    public static final String NAVIGATION_02_RANK_CLICK = "NAVIGATION_02_RANK_CLICK";
    //点击档案馆
    public static final String NAVIGATION_03_CHECK_CLICK = "NAVIGATION_03_CHECK_CLICK";
    //首页菜单热词点击
    public static final String MAIN_06_MENU_CLICK = "MAIN_06_MENU_CLICK";
    //引导1提示句点击
    public static final String GUIDE1_02_CLICK = "GUIDE1_02_CLICK";
    //引导1-动作部分-气泡点击数
    public static final String GUIDE1_05_STEP1 = "GUIDE1_05_STEP1";
    //引导1-动作部分-步骤二
    public static final String GUIDE1_07_STEP2 = "GUIDE1_07_STEP2";
    //引导2无语音结果
    public static final String GUIDE2_01_NO_SPEECH_RESULT = "GUIDE2_01_NO_SPEECH_RESULT";
    //引导2返回语音结果
    public static final String GUIDE2_02_SPEECH_RESULT = "GUIDE2_02_SPEECH_RESULT";
    //引导完成
    public static final String GUIDE2_03_PASS_GUIDE = "GUIDE2_03_PASS_GUIDE";
    //首页-麦克风点击事件
    public static final String MAIN_01_MIC_CLICK = "MAIN_01_MIC_CLICK";
    //首页-点击T文
    public static final String MAIN_02_T_TEXT_CLICK = "MAIN_02_T_TEXT_CLICK";
    //首页-点击继续讲述
    public static final String MAIN_04_WORK_CLICK = "MAIN_04_WORK_CLICK";

    //排行榜-热词点击
    public static final String RANK_01_MENU_CLICK = "RANK_01_MENU_CLICK";
    //排行榜-点击进入作品
    public static final String RANK_02_WORK_CLICK = "RANK_02_WORK_CLICK";
    // 点击随便看看
    public static final String RECOMMENDED_WORKS_FOR_NOVICES = "新手推荐作品";
    // 收藏页-热词点击
    public static final String FAV_01_MENU_CLICK = "FAV_01_MENU_CLICK";
    // 收藏页-作品点击
    public static final String FAV_02_WORK_CLICK = "FAV_02_WORK_CLICK";
    // 收藏页-删除点击
    public static final String FAV_03_DELETE_CLICK = "FAV_03_DELETE_CLICK";
    // 对话框-NPC点击
    public static final String DIALOG_04_NPC_CLICK = "DIALOG_04_NPC_CLICK";
    // 对话框-进入VIP作品
    public static final String DIALOG_11_ENTER_VIP_WORK = "DIALOG_11_ENTER_VIP_WORK";
    // 对话框-进入付费作品
    public static final String DIALOG_11_ENTER_PAID_WORK = "DIALOG_11_ENTER_PAID_WORK";
    // 对话框-通过排行找到作品
    public static final String DIALOG_12_ENTER_WORK = "DIALOG_12_ENTER_WORK";
    //  关卡页 点击菜单
    public static final String CHECKP_01_MENU_CLICK = "CHECKP_01_MENU_CLICK";
    //  关卡页 进入作品
    public static final String CHECKP_02_WORK_CLICK = "CHECKP_02_WORK_CLICK";
    // 作品-对话轮次
    public static final String DIALOG_01_TALK_ROUND = "DIALOG_01_TALK_ROUND";


    /**
     * Parameter names for the maps passed to onEvent, kept apart from the event-name constants
     * above. Each value is used exactly as written as the parameter key, so editing one changes
     * the name recorded for that parameter.
     */
    public static final class Key {
        //页面名称
        public static final String PAGE_NAME = "page_name";
        //作品名称
        public static final String STORY_NAME = " story_name";
        //作品名称及具体行为
        public static final String STORY_NAME_ACTION = " story_name_action";
        //标签
        public static final String TAG = " tag";
        //功能键名称
        public static final String FUNCTION_NAME = " function_name";
        //banner_name
        public static final String BANNER_NAME = " banner_name";
        //点击动作
        public static final String ACTION = " action";
        //选择
        public static final String SELECT = "select";
        //是否是vip用户
        public static final String IS_VIP = " is_vip";
        //省
        public static final String PROVINCE = "province";
        //市
        public static final String CITY = "city";
        //开关
        public static final String KEY_SWITCH = "switch";
        //故事id
        public static final String STORY_ID = "story_id";
        //任务名称
        public static final String TASK_NAME = " task_name";
        //听故事播放完成时长
        public static final String FINISHED_TIME = "finished_time";
        //交互名称
        public static final String ITERACT_NAME = "iteract_name";
    }

}
