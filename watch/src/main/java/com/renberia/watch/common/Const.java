/*
 * Gathers the shared constants: a bot key picked by the debug flag, per-device column counts, keys
 * for Intent extras, instruction names used as string identifiers, car layout sizes, server return
 * codes and the protocol enum. The class-level fields are non-final statics, so they can change at
 * runtime. Fields declared in the nested interfaces are implicitly public static final.
 */
package com.renberia.watch.common;

public class Const {
    /**
     * Both keys are mutable statics, so getBotKey returns whatever was last assigned to the field
     * that AppConfig.isDebug selects at the time of the call.
     */
    public static String KEY_DEBUG = "";
    public static String KEY_RELEASE = "";
    public static String getBotKey(){
        return AppConfig.isDebug?KEY_DEBUG:KEY_RELEASE;
    }
    /**
     * Non-final, so the compiler does not inline these counts: readers always get the current
     * value, and any code may overwrite it.
     */
    public static int DEFAULT_PHONE_HORIZONTAL_NUM = 6;
    public static int DEFAULT_CAR_HORIZONTAL_NUM = 4;
    public static int DEFAULT_WATCH_HORIZONTAL_NUM = 2;
    public static int AUDI_CAR_HORIZONTAL_NUM = 5;
    public static int PORSCHE_CAR_HORIZONTAL_NUM = 5;
    //启动Activity时intent扩展信息的键
    public interface Intent {
        String MODE = "mode";
        String WORKNAME = "workname";
        String DATA = "data";
        String DATA2 = "data2";
        String AUDIO = "audio";
        String VOICE = "voice";
        String MSG_DATA = "msg_data";
        String MSG = "msg";
        String TYPE = "type";
        /**
         * Its value is upper case, unlike the lower-case keys above, so a key typed by hand in
         * lower case would find nothing.
         */
        String CHECK_POINT_AUDIO = "CHECK_POINT_AUDIO";
        int request_login = 99;
    }

    //指令名称
    public interface Instruct {
        /**
         * Instructions are identified by their string value; all the values in this interface
         * differ from each other, so each one maps to a single instruction. WAKE_UP_WORD is a
         * final reference, but the elements of its array can still be reassigned.
         */
        String MESSAGE_APPEND = "消息添加";
        // ================================关闭录音======================================
        String CLOSE_RECORD = "关闭录音";
        // ================================唤醒词语======================================
        String[] WAKE_UP_WORD = {"你好，小悟", "小悟，你好"};
        // ================================进入作品======================================
        String ENTER_WORKS = "进入作品";
        // ================================退出作品======================================
        String EXIT_WORKS = "退出作品";
        // ================================返回主页======================================
        String RETURN_MAIN = "返回主页";
        // ================================公共型指令======================================
        String CLICK_AIiTEM_TEXT = "下拉到底部";
        // ================================故事作品======================================
        String ENTER_STORY_WORKS = "进入故事作品";
        // ================================修改作品名======================================
        String WORK_CHANGE = "修改作品名";
        // ================================开始录音======================================
        String START_RECORD = "开始录音";
        // ================================连接超时======================================
        String CONNECT_OVERTIME = "连接超时";
        // ================================语音服务初始化完成======================================
        String SERVICE_READY = "语音服务初始化完成";
        // ================================游戏开始======================================
        String GAME_START = "游戏开始";
        // ================================展示欢迎语======================================
        String WELCOME_TEXT = "展示欢迎语";
        // ================================剧情暂停播放======================================
        String ENTER_STORY_HEART_PAUSE = "故事暂停播放";
        // ================================心跳中断指令======================================
        String ENTER_STORY_HEART_BREAK = "心跳中断指令";
        // ================================心跳完成指令======================================
        String ENTER_STORY_HEART_COMPLETE = "心跳完成指令";
        // ================================故事重新开始======================================
        String ENTER_STORY_HEART_RESET = "故事重新开始";
        // ================================故事心跳======================================
        String ENTER_STORY_HEART = "故事心跳";
        // ================================下一首故事======================================
        String ENTER_STORY_WORKS_NEXT = "下一首故事";
        // ================================故事开始播放======================================
        String ENTER_STORY_HEART_START = "故事开始播放";
        // ================================故事退出======================================
        String ENTER_STORY_HEART_QUIT = "故事退出";
        // ================================进入后台======================================
        String INTO_BACKGROUND = "进入后台";
        // ================================刷新适配器======================================
        String ADAPTER_UPDATE = "刷新适配器";
        // ================================防沉迷返回成功======================================
        String ANTIADDICTION_SUCCESS = "防沉迷返回成功";
        // ================================剧情点付费成功======================================
        String GAME_INSIDE_PAYMENT_SUCCEED = "剧情点付费成功";
        // ================================上一首故事======================================
        String ENTER_STORY_WORKS_PRE = "上一首故事";
        // ================================login_state_change======================================
        String LOGIN_STATE_CHANGE = "登录状态改变";
        // ================================main_data======================================
        String GET_MAIN_DATA = "首页数据";
        String SCREEN_ON = "亮屏";
        // ================================guide_click======================================
        String GUIDE_CLICK = "点击新手引导";
        String GUIDE_MESSAGE = "新手引导消息";
        String GUIDE_MESSAGE_EMPTY = "新手引导用户没说话";
        String GUIDE_VOICE = "引导语音";
        String RELOGIN = "重新登录";
        /**
         * Values must be compared whole: LOGIN's value is the opening of LOGIN_STATE_CHANGE's
         * value, so prefix or contains matching would take a login-state-change message for a
         * login.
         */
        String LOGIN = "登录";
        String UPDATE_RECOMMEND = "更新推荐";
        String SEND_FLOWER = "送花";
        String COLLECTION_LIST = "收藏列表";
        String START_CONNECT_BOT = "开始连接BOT";
        String BOT_RETURN = "BOT返回";
        String START_CUNDOWNTIMER = "打开息屏倒计时";
        String CLOSE_CUNDOWNTIMER = "关闭息屏倒计时";
        String LOADING_MAIN_DATA_ERROR = "加载首页数据异常";
        String LOADING_COLLECTION_DATA_ERROR = "加载收藏榜数据异常";
        String LOADING_READYMEMORY_DATA_ERROR = "加载存档榜数据异常";
        String LOADING_RANKING_DATA_ERROR = "加载排行榜数据异常";
        String THRID_LOGIN_FAILED = "第三方登录失败";
        /**
         * PAY_SUCCESS and PAY_RESULT_SUCCESS have different values, so handlers listening for one
         * do not receive the other.
         */
        String PAY_SUCCESS = "支付成功";
        String PAY_FAILED = "支付失败";
        String PAY_RESULT_SUCCESS = "支付返回成功";
        String TIMEOUT = "请求无对话";
        String ORDINARY_SKILLS = "普通技能付费";
        String GAME_SKILLS = "游戏技能付费";
        String NO_MORE_DATA = "没有更多数据了";
        String STARTSTORYACTIVITY = "进入播放器界面";
        String STARTSTORYSENDINFO = "更新播放信息";
        String REPORT_READ_FINISH = "报告阅读完成";
        String ENTER_TTS_PLAY_FINISHED = "进入语播放完成";
    }

    /**
     * Paired height and width values per car model. As interface constants they are inlined into
     * the classes that use them, so those classes must be recompiled when a value here changes.
     */
    public interface Car {
        int AUDI_STATUSBAR_HEIGHT = 65;//奥迪导航栏的高度
        int AUDI_SIDEBAR_WIDTH = 128;//奥迪导边栏的宽度
        int BAOSHIJIE_STATUSBAR_HEIGHT = 118;//保时捷导航栏的高度
        int BAOSHIJIE_SIDEBAR_WIDTH = 159;//保时捷导边栏的宽度
    }

    /**
     * The eight codes are all distinct, so a switch can give each one its own case without
     * clashing.
     */
    public interface ReturnCode {
        int ACCESS_TOKEN_EXPIRED = 30003;//AccessToken过期
        int INVALID_ACCESS_TOKEN = 30001;//非法的AccessToken
        int INVALID_REFRESH_TOKEN = 30002;//非法的RefreshToken
        int ACCOUNT_EXPIRED = 30005;//账号已过期
        int ACCOUNT_LOCKED = 30006;//账号已锁定
        int ACCOUNT_NOT_ENABLED = 30007;//账号未激活
        int LOGIN_NO = 181001;//鉴权失败
        int USER_LOGOUT = 20002;//用户注销
    }

    /**
     * 协议
     */
    public enum Protocol {
        /**
         * USER_PROTOCOL and USER_AGREEMENT share a comment but carry different numbers, 12 and 19,
         * so code that looks them up by value tells them apart.
         */
        PRIVATE_PROTOCOL(11),//隐私保护
        USER_PROTOCOL(12),//用户使用协议
        USER_AGREEMENT(19),//用户使用协议
        PAYMENT_PROTOCOL(21);//付费协议

        // 定义私有变量
        private int value;

        // 构造函数，枚举类型只能为私有
        Protocol(int value) {
            this.value = value;
        }

        // 获取value
        public int getValue() {
            return value;
        }

        /**
         * Each enum constant exists once per process, so setValue changes the number seen by every
         * user of that constant until it is set again.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }
}
