/*
 * Represents one message from the service, adding speaker, NPC, dialogue, advert, payment and
 * display fields to what BaseEntity holds. Both constructors stamp the current time. Most members
 * are plain accessors; setType is where logic lives. It picks the layout type, derives msgType
 * from search_result_type and responseType, and for payment-related results posts an EventBus
 * event. setType reads those fields and, in some branches, data and title, so they must be set
 * before calling it.
 */
package com.renberia.watch.entity;

import android.text.TextUtils;

import com.renberia.watch.R;
import com.renberia.watch.util.JsonUtils;
import com.renberia.watch.util.LogUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务返回消息
 */
public class MsgEntity extends BaseEntity implements Serializable {

    private String _ID;

    /**
     * 1左边，2右边，3转场
     */
    private int speakType = 0;

    public int getSpeakType() {
        return speakType;
    }

    public void setSpeakType(int speakType) {
        this.speakType = speakType;
    }


    /**
     * Starts at 0 and is reset by every setType call, so a value stored through setMsgType before
     * setType is lost.
     */
    private int msgType = 0;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    private int priority = 0;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getAsr() {
        return asr;
    }

    public void setAsr(String asr) {
        this.asr = asr;
    }

    //npc名称
    private String npcName;

    public String getNpcName() {
        return npcName;
    }

    public void setNpcName(String npcName) {
        this.npcName = npcName;
    }

    //npc的头像地址
    private String npcHeaderUrl;

    public String getNpcHeaderUrl() {
        return npcHeaderUrl;
    }

    public void setNpcHeaderUrl(String npcHeaderUrl) {
        this.npcHeaderUrl = npcHeaderUrl;
    }

    //npc是否为恋爱类型
    private boolean isTranslate;

    public boolean isTranslate() {
        return isTranslate;
    }

    public void setTranslate(boolean translate) {
        isTranslate = translate;

    }

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    private List<DialogEntity> dialogList;

    public List<DialogEntity> getDialogList() {
        return dialogList;
    }

    public void setDialogList(List<DialogEntity> dialogList) {
        this.dialogList = dialogList;
    }

    private List<WorkStoryInfosEntity> workStoryInfos;

    public List<WorkStoryInfosEntity> getWorkStoryInfos() {
        return workStoryInfos;
    }

    public void setWorkStoryInfos(List<WorkStoryInfosEntity> workStoryInfos) {
        this.workStoryInfos = workStoryInfos;
    }

    private String aipioneerUsername;

    public String getAipioneerUsername() {
        return aipioneerUsername;
    }

    public void setAipioneerUsername(String aipioneerUsername) {
        this.aipioneerUsername = aipioneerUsername;
    }
    /**
     * Bot状态
     */
    private String botStatus;
    public String getBotStatus() {
        return botStatus;
    }

    public void setBotStatus(String botStatus) {
        this.botStatus = botStatus;
    }

    private String workType;

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }
    /**
     * -1 means no result type; setType treats any other value as the starting msgType.
     */
    private int search_result_type = -1;

    private int responseType;

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    /**
     * In setType, only ALL_PAYMENT is compared against search_result_type. SEND_FLOWER,
     * COLLECTION_LIST, GAME_SKILLS, LOGIN and ORDINARY_SKILLS are compared against responseType.
     * DEFAULT and RECOMMEND_LIST are not referenced there.
     */
    public static class ResultType {
        public static final int DEFAULT = 0;
        public static final int SEND_FLOWER = 10002; //送花
        public static final int COLLECTION_LIST = 10005; //收藏
        public static final int GAME_SKILLS = 10009; //游戏技能
        public static final int ALL_PAYMENT = 200101; //全剧付费
        public static final int ORDINARY_SKILLS = 100091; //普通技能
        public static final int RECOMMEND_LIST = 10004; //推荐列表
        public static final int LOGIN = 20002; //登录
    }

    public int getSearch_result_type() {
        return search_result_type;
    }

    /**
     * Null or empty text gives -1; otherwise Integer.valueOf parses it, so "200101" gives 200101,
     * while text such as "abc" or "12.5" throws NumberFormatException.
     */
    public void setSearch_result_type(String search_result_type) {
        this.search_result_type = TextUtils.isEmpty(search_result_type) ? -1 : Integer.valueOf(search_result_type);
    }

    /*是否在播放*/
    private boolean isPlay;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * 静态数据用到，结束继续播放
     */
    private boolean isAdapter;

    public boolean isAdapter() {
        return isAdapter;
    }

    public void setAdapter(boolean adapter) {
        isAdapter = adapter;
    }

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private String botId;

    public String getBotId() {
        return botId;
    }

    public void setBotId(String botId) {
        this.botId = botId;
    }

    private String audioUrl;


    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * 对话方式是否显示
     */
    private boolean IsShow = false;

    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }

    /**
     * 从bot开始逐层退返回的id
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 台词
     */
    private String asr;

    /**
     * 广告bean
     */
    private AdBodyEntity adBody;

    /**
     * Uses setTimestamp from BaseEntity so each new message carries its creation time in
     * milliseconds.
     */
    public MsgEntity() {
        setTimestamp(System.currentTimeMillis());
    }

    /**
     * Stores the text first, then stamps the same creation time as the no-argument constructor.
     */
    public MsgEntity(String msg) {
        setMsg(msg);
        setTimestamp(System.currentTimeMillis());
    }

    public AdBodyEntity getAdBody() {
        return adBody;
    }

    public void setAdBody(AdBodyEntity adBody) {
        this.adBody = adBody;
    }

    private String showedWorkName;

    public String getShowedWorkName() {
        return showedWorkName;
    }

    public void setShowedWorkName(String showedWorkName) {
        this.showedWorkName = showedWorkName;
    }

    /**
     * 声音传递直接得出的是否有权限的信息
     */
    private SupplierDetail supplierDetail;

    public SupplierDetail getSupplierDetail() {
        return supplierDetail;
    }

    public void setSupplierDetail(SupplierDetail supplierDetail) {
        this.supplierDetail = supplierDetail;
    }

    /**
     * A non-static inner class: each instance refers to its enclosing MsgEntity, so serialising a
     * SupplierDetail also serialises that message.
     */
    public class SupplierDetail implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String model;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

    private int downState;


    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    /**
     * 用~用来表示是当前页面的状态
     * 用^表示是在哪个页面操作的
     * 1为科目详情页
     * 2为作品详情页
     */
    private int pageStatus;

    public int getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(int pageStatu) {
        pageStatus = pageStatu;
    }

    /**
     * 多功能类型
     */
    public enum ItemType {
        /**
         * Each constant carries a layout resource id in value: TEXT_LEFT uses the left
         * conversation layout and TEXT_RIGHT the right one.
         */
        TEXT_LEFT(R.layout.view_conversation_left),
        // 文字显示--左侧
        TEXT_RIGHT(R.layout.view_conversation_right);
        // 文字显示--右侧
        public int value;

        ItemType(int value) {
            this.value = value;
        }
    }

    /**
     * 左右
     */
    private ItemType type;
    /**
     * 题目
     */
    private String title;

    /**
     * 数据
     */
    private Data data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public ItemType getType() {
        return type;
    }

    /**
     * Example: search_result_type 200101 with responseType 10002 posts a flower event and ends
     * with msgType 10002. With 200101 and any other responseType, msgType stays 200101 and nothing
     * is posted. Any other value except -1 becomes msgType with no event. With -1, msgType stays
     * 0. Returns this so calls can be chained.
     */
    public MsgEntity setType( ItemType type) {
        this.type = type;
        // Clears any msgType left from an earlier call before a new one is derived.
        setMsgType(0);
        if (getSearch_result_type() != -1) {
            setMsgType(getSearch_result_type());
            switch (getSearch_result_type()) {
                case ResultType.ALL_PAYMENT:
                    switch (getResponseType()){
                        case ResultType.SEND_FLOWER:
                            // getData() must not be null here or a NullPointerException follows. A
                            // subscriber using EventBus's default posting mode runs inside post,
                            // before the setMsgType below, so it still sees msgType equal to
                            // ALL_PAYMENT.
                            EventBus.getDefault().post(new EventBusEntity("送花", getData().getTitle()));
                            setMsgType(ResultType.SEND_FLOWER);
                            break;
                        case ResultType.COLLECTION_LIST:
                            // Posts this whole message, not its data, so the subscriber gets every
                            // field as it stands at this point.
                            EventBus.getDefault().post(new EventBusEntity("收藏列表",this));
                            setMsgType(ResultType.COLLECTION_LIST);
                            break;
                        // Needs data and its controlNodePay to be non-null. The message title is
                        // copied into that GameSkillEntity as its work name before the object is
                        // posted.
                        case ResultType.GAME_SKILLS:
                            //游戏付费
                            getData().getControlNodePay().setWorkName(getTitle());
                            EventBus.getDefault().post(new EventBusEntity("游戏技能付费", getData().getControlNodePay()));
                            setMsgType(ResultType.GAME_SKILLS);
                            // Overrides the type argument passed in, so a game-skill payment
                            // always uses the left layout.
                            this.type = ItemType.TEXT_LEFT;
                            break;
                        case ResultType.LOGIN: //登录
                            EventBus.getDefault().post(new EventBusEntity("登录"));
                            setMsgType(ResultType.LOGIN);
                            break;
                        case ResultType.ORDINARY_SKILLS: //普通付费
                            // Serialises the entire message to JSON for the log before posting it,
                            // so this branch costs a full serialisation on each call.
                            LogUtil.d(JsonUtils.toJson(this));
                            EventBus.getDefault().post(new EventBusEntity("普通技能付费",this));
                            setMsgType(ResultType.ORDINARY_SKILLS);
                            break;
                    }
                    break;
            }
        }
        return this;

    }

    /**
     * A static nested class, so it can be created without a MsgEntity. It holds the title read by
     * the flower branch, the ordinary skill payment data, and the GameSkillEntity used by the
     * game-skill branch.
     */
    public static class Data implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String aipioneerUsername;

        public String getAipioneerUsername() {
            return aipioneerUsername;
        }

        public void setAipioneerUsername(String aipioneerUsername) {
            this.aipioneerUsername = aipioneerUsername;
        }

        private OrdinarySkillEntity skillPayData;

        public OrdinarySkillEntity getSkillPayData() {
            return skillPayData;
        }

        public void setSkillPayData(OrdinarySkillEntity skillPayData) {
            this.skillPayData = skillPayData;
        }

        private GameSkillEntity controlNodePay;

        public GameSkillEntity getControlNodePay() {
            return controlNodePay;
        }

        public void setControlNodePay(GameSkillEntity controlNodePay) {
            this.controlNodePay = controlNodePay;
        }
    }

    /**
     * Static nested advert settings; its int fields read 0 when the source omits them.
     */
    public static class AdBodyEntity implements Serializable {
        private String mediaUrl;

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        private int mediaType;

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        private String adId;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        private int ableClose;

        public int getAbleClose() {
            return ableClose;
        }

        public void setAbleClose(int ableClose) {
            this.ableClose = ableClose;
        }

        private int showTimeInterval;

        public int getShowTimeInterval() {
            return showTimeInterval;
        }

        public void setShowTimeInterval(int showTimeInterval) {
            this.showTimeInterval = showTimeInterval;
        }

        private int waitTime;

        public int getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }
    }

    @Override
    public String toString() {
        // data, adBody, supplierDetail and the DialogEntity items in dialogList print through
        // Object's default toString, since none of those classes override it.
        return "MsgEntity{" +
                "type=" + type +
                ", _ID='" + _ID + '\'' +
                ", speakType=" + speakType +
                ", msgType=" + msgType +
                ", data=" + data +
                ", priority=" + priority +
                ", npcName='" + npcName + '\'' +
                ", npcHeaderUrl='" + npcHeaderUrl + '\'' +
                ", isTranslate=" + isTranslate +
                ", duration=" + duration +
                ", dialogList=" + dialogList +
                ", workStoryInfos=" + workStoryInfos +
                ", aipioneerUsername='" + aipioneerUsername + '\'' +
                ", botStatus='" + botStatus + '\'' +
                ", uri='" + uri + '\'' +
                ", workType='" + workType + '\'' +
                ", search_result_type=" + search_result_type +
                ", responseType=" + responseType +
                ", isPlay=" + isPlay +
                ", isAdapter=" + isAdapter +
                ", position=" + position +
                ", botId='" + botId + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", IsShow=" + IsShow +
                ", id='" + id + '\'' +
                ", asr='" + asr + '\'' +
                ", adBody=" + adBody +
                ", showedWorkName='" + showedWorkName + '\'' +
                ", supplierDetail=" + supplierDetail +
                ", downState=" + downState +
                ", title='" + title + '\'' +
                '}';
    }
}
