/*
 * Turns a bot reply (MsgEntity) into audio playback. initMessage resets shared state and posts
 * EventBus events for the bot status. It then either hands a story work to
 * PrepareJumpToStoryActivity or walks the dialogue lines: it acts on ☛…☚ control markers and
 * queues the remaining lines in mMsgEntity, each with its own MP3 download. Download results come
 * back through showVoiceData, which records uri, duration and downState on the queued item with
 * the matching id; when that item sits at mNextPosition, it calls isErrorPlay to play or skip
 * items from there. mNextPosition is the shared cursor: isErrorPlay and play(MsgEntity, boolean)
 * advance it, while initMessage(), GetNowMessage and isLoadMore only read it.
 * initMessage(MsgEntity) has to run first for each reply, because it clears the queue and resets
 * the cursor and the auto-play flags.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renberia.watch.R;
import com.renberia.watch.activity.CollectionActivity;
import com.renberia.watch.activity.DialogueActivity;
import com.renberia.watch.activity.RankingActivity;
import com.renberia.watch.activity.ReadyMemoryActivity;
import com.renberia.watch.activity.callback.VoiceDataListener;
import com.renberia.watch.activity.callback.WorksViewCallback;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.entity.DialogEntity;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.NpcImageEntity;
import com.renberia.watch.entity.VoiceEntity;
import com.renberia.watch.entity.WorkStoryInfosEntity;
import com.renberia.watch.task.Mp3DownloadTask;
import com.renberia.watch.task.WorkInfoTask;
import com.renberia.watch.utils.DurationUtils;
import com.renberia.watch.utils.JsonUtils;
import com.renberia.watch.utils.AppContextUtil;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.utils.HttpRequestFactory;
import com.renberia.watch.utils.ToastUtil;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.service.StoryService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one reply's state at a time: mList and mStoryList taken from the reply, and mMsgEntity as
 * the playback queue built from them. It passes itself to Mp3DownloadTask as VoiceDataListener and
 * to WorkInfoTask as WorksViewCallback, so both tasks report back into this one instance.
 */
public class BotMessageManager implements WorksViewCallback, VoiceDataListener {

    /**
     * Created lazily by getInstance and then kept, so the queue and cursor persist between replies
     * until initMessage resets them.
     */
    private static BotMessageManager mBotMessageManage;
    /**
     * Set when an adapter-driven play(MsgEntity, true) starts. While it is true, showVoiceData
     * stops auto-playing finished downloads, and only initMessage clears it again.
     */
    private boolean isAdapterPlay;
    private String TAG = "BotMessageManage";
    /**
     * Dialogue lines of the current reply, replaced by the reply's own list in initMessage;
     * PrepareJumpToStoryActivity reads only its first line.
     */
    private List<DialogEntity> mList = new ArrayList<>();
    private List<WorkStoryInfosEntity> mStoryList = new ArrayList<>();
    /**
     * Indexes mMsgEntity, not mList, because control and recommendation lines are never queued.
     * Example: mList [A, a 晓悟 line containing ☛推荐, B] with no command line queues [A, B], so B has
     * position 1 although its mList index is 2.
     */
    public int mNextPosition = 0; //当前开始的Postion
    /**
     * Playback queue in which each item's position equals its index. Each item's downState starts
     * at 1 and is overwritten by the value the download reports, and isErrorPlay reads it.
     */
    public List<MsgEntity> mMsgEntity = new ArrayList<>();
    /**
     * Auto-play gate checked in showVoiceData. It is true after initMessage or play(MsgEntity,
     * boolean), and false once isErrorPlay hands an item to PlayManager.
     */
    private boolean isShowPlay;
    /**
     * True from the moment PrepareJumpToStoryActivity starts the opening MP3 download until the
     * next result reaches showVoiceData. That result is then routed to play(String) and never
     * stored in the queue.
     */
    private boolean isJumpToStoryActivity = false; //默认进入主界面

    /**
     * @描述：单例模式
     */
    public static synchronized BotMessageManager getInstance() {
        // Synchronized so that two first calls at the same time cannot create two instances, which
        // would split the queue and cursor.
        if (mBotMessageManage == null) {
            mBotMessageManage = new BotMessageManager();
        }
        return mBotMessageManage;
    }

    /**
     * 预处理MsgEntity
     * @param entity
     */
    public void initMessage(MsgEntity entity) {

        // Posted before the null check, so listeners get it even for a null entity.
        EventBus.getDefault().post(new EventBusEntity("游戏开始"));

        // A null entity leaves the previous queue, lists, cursor and flags untouched.
        if (entity == null) {
            return;
        }
        // Requests tagged with this manager are cancelled before the lists are reset.
        HttpRequestFactory.getInstance().cancelTag(this);

        if (mList != null) {
            mList.clear();
        }


        if (mMsgEntity != null) {
            mMsgEntity.clear();
        }

        // Reset before new messages arrive so the first finished download can start auto-playback.
        mNextPosition = 0;
        //重置参数
        isAdapterPlay = false;
        // Both flags feed the auto-play check in showVoiceData: a false isShowPlay or a true
        // isAdapterPlay left over from the last reply would block it.
        isShowPlay = true;

        // From here on, mList and mStoryList are the reply's own lists; the clears above emptied
        // the list objects held before.
        this.mList = entity.getDialogList();
        this.mStoryList = entity.getWorkStoryInfos();

        // Any other status value, and a null or empty status, skips the switch and goes straight
        // to the story or dialogue handling below.
        if (entity.getBotStatus() != null && !TextUtils.isEmpty(entity.getBotStatus())) {
            switch (entity.getBotStatus()) {

                case "enter":
                case "switch":
                    // Recommendation titles return here, before any story jump or message is
                    // built. enter and switch need a non-null title.
                    if (entity.getTitle().contains("推荐")) {
                        return;
                    }
                    EventBus.getDefault().post(new EventBusEntity("进入作品", entity));

                    // A work with no story infos fetches work info. The NPC avatars come back
                    // through showWorksNpcImage.
                    if (entity.getWorkStoryInfos().size() == 0) {
                        getWorksData(entity.getTitle());
                    }
                    break;

                case "exit":
                    // Exit only posts the event and processing continues below, so an exit reply
                    // that carries dialogue lines still queues them.
                    EventBus.getDefault().post(new EventBusEntity("退出作品", entity));
                    break;
            }
        }

        //如果在初始化时发现 有Story列表 则准备跳转到Story页面 并开始播放第0个
        if (mStoryList != null && mStoryList.size() > 0) {
            // The story path builds no queue. Only mList's first line is used, as opening audio,
            // and the return keeps all later lines from being queued or downloaded.
            PrepareJumpToStoryActivity(entity);
            return;
        }

        //没有故事列表
        if (mList != null && mList.size() > 0) {

            // If any command line ("指令") carries "☛推荐", the whole response counts as a
            // recommendation. Its non-command lines are then posted as welcome text and never
            // queued for playback, unless the last message was "开始加载下一页".
            boolean IsTuiJian = false;

            // The whole list is scanned before any line is built, so the welcome decision also
            // covers lines that come before the command line.
            for (int index = 0; index < mList.size(); index++) {
                if ("指令".equals(mList.get(index).getNpcName()) && mList.get(index).getText().replace("<br>", "\n").contains("☛推荐")) {
                    IsTuiJian = true;
                    break;
                }
            }

            for (int i = 0; i < mList.size(); i++) {

                // Each line gets a fresh MsgEntity that carries the reply's shared fields plus its
                // own text, audio URL, NPC name and avatar; downState 1 marks it as waiting for
                // its download.
                MsgEntity data = new MsgEntity();
                data.setTitle(entity.getTitle());
                data.setData(entity.getData());
                data.setAipioneerUsername(entity.getAipioneerUsername());
                data.setResponseType(entity.getResponseType());
                data.setSearch_result_type(String.valueOf(entity.getSearch_result_type()));
                data.setTimestamp(System.currentTimeMillis());
                data.setType(MsgEntity.ItemType.TEXT_LEFT);
                // The position starts as the index in mList; queued lines get their index in
                // mMsgEntity, which showVoiceData compares with mNextPosition.
                data.setPosition(i);
                data.setAudioUrl(mList.get(i).getAudioUrl());
                // showVoiceData matches the download result against this random id, so two lines
                // with the same text and URL stay distinct.
                data.setId(UUID.randomUUID().toString());
                data.setDownState(1);
                data.setMsg(mList.get(i).getText().replace("<br>", "\n"));
                data.setNpcName(mList.get(i).getNpcName());
                // The avatar is looked up now, so a line built before showWorksNpcImage stores the
                // work's avatars keeps whatever getNpcHeadUrl returned at this moment.
                data.setNpcHeaderUrl(getNpcHeadUrl(mList.get(i).getNpcName()));
                data.setPageStatus(entity.getPageStatus());

                // Command lines are skipped from the welcome text.
                if (IsTuiJian && !"指令".equals(data.getNpcName()) && !AIChatService.LastMsg.equals("开始加载下一页")) { //如果当前是指令 跳过

                    EventBus.getDefault().post(new EventBusEntity("展示欢迎语", data));

                } else {
                    // Recommendation lines are not played. Their bot ids go to listeners and more
                    // loading is enabled.
                    if (data.getMsg().contains("☛推荐")) { //更新推荐不播放
                        // The line is left out of the queue and, unlike the control markers below,
                        // the loop goes on with the next line.
                        String botIds = getBoids(data.getMsg());
                        AIChatService.IsLoadMore = true;
                        EventBus.getDefault().post(new EventBusEntity("更新推荐", botIds));
                    } else {
                        // Each control marker returns from initMessage, so lines after it in mList
                        // are neither queued nor downloaded. The first matching check wins, so the
                        // order of these checks matters.
                        if (data.getMsg().contains("☛第三方音频完成指令☚")) {
                            EventBus.getDefault().post(new EventBusEntity("心跳完成指令", data));
                            return;
                        }
                        if (data.getMsg().contains("☛第三方音频中断指令☚")) {
                            EventBus.getDefault().post(new EventBusEntity("心跳中断指令", data));
                            return;
                        }
                        if (data.getMsg().contains("☛停止播放☚") || data.getMsg().contains("☛暂停播放☚")) {
                            ToastUtil.show("暂停播放");
                            EventBus.getDefault().post(new EventBusEntity("故事暂停播放", data));
                            return;
                        }
                        if (data.getMsg().contains("☛开始播放☚")) {
                            ToastUtil.show("开始播放");
                            EventBus.getDefault().post(new EventBusEntity("故事开始播放", data));
                            return;
                        }
                        if (data.getMsg().contains("☛重新播放☚")) {
                            ToastUtil.show("重新播放");
                            EventBus.getDefault().post(new EventBusEntity("故事重新开始", data));
                            return;
                        }
                        if (data.getMsg().contains("☛退出播放☚")) {
                            ToastUtil.show("退出播放");
                            EventBus.getDefault().post(new EventBusEntity("故事退出", data));
                            return;
                        }
                        if (data.getMsg().contains("☛播放下一首☚")) {
                            EventBus.getDefault().post(new EventBusEntity("下一首故事", data));
                            ToastUtil.show("播放下一首");
                            return;
                        }
                        if (data.getMsg().contains("☛播放上一首☚")){
                            EventBus.getDefault().post(new EventBusEntity("上一首故事", data));
                            ToastUtil.show("播放上一首");
                            return;
                        }
                        // This marker also turns IsLoadMore off, the opposite of what a
                        // recommendation line does.
                        if (data.getMsg().contains("☛没有更多作品了☚")) {
                            EventBus.getDefault().post(new EventBusEntity("没有更多数据了"));
                            ToastUtil.show(AppContextUtil.getString(R.string.no_more_data));
                            AIChatService.IsLoadMore = false;
                            return;
                        }
                        // Playback stops before opening the page. The car version uses
                        // startFlagActivity, and others launch with request code 1003 and the
                        // extra "data" set to true.
                        if (data.getMsg().contains("☛打开排行榜☚")) {
                            PlayManager.getInstance().stop();
                            if (AppConfig.isCarVersion()){
                                ProjectApplication.getInstance().startFlagActivity(RankingActivity.class);
                            }else{
                                ProjectApplication.getInstance().launchActivity(RankingActivity.class, new ProjectApplication.IntentExpand() {
                                    @Override
                                    public void extraValue(Intent intent) {
                                        intent.putExtra("data", true);
                                    }
                                }, 1003);
                            }

                            return;
                        }
                        if (data.getMsg().contains("☛打开我的收藏☚")) {
                            PlayManager.getInstance().stop();
                            if (AppConfig.isCarVersion()){
                                ProjectApplication.getInstance().startFlagActivity(CollectionActivity.class);
                            }else{
                                ProjectApplication.getInstance().launchActivity(CollectionActivity.class, new ProjectApplication.IntentExpand() {
                                    @Override
                                    public void extraValue(Intent intent) {
                                        intent.putExtra("data", true);
                                    }
                                }, 1003);
                            }

                            return;
                        }
                        if (data.getMsg().contains("☛打开我的存档☚")) {
                            PlayManager.getInstance().stop();
                            if (AppConfig.isCarVersion()){
                                ProjectApplication.getInstance().startFlagActivity(ReadyMemoryActivity.class);
                            }else{
                                // The archive page is launched with an extra false argument that
                                // the other two pages do not pass.
                                ProjectApplication.getInstance().launchActivity(ReadyMemoryActivity.class, new ProjectApplication.IntentExpand() {
                                    @Override
                                    public void extraValue(Intent intent) {
                                        intent.putExtra("data", true);
                                    }
                                }, 1003,false);
                            }

                            return;
                        }

                        //当多条的时候,如果当前条在list末尾的前一条,且为指令
                        if (i == mList.size() - 1 || mList.size() == 1) {
                            // Example: with mList [晓悟 line, 指令 line], index 0 is not last, but the
                            // next line is the last one and a command, so index 0 also gets 203. A
                            // middle line of a longer list keeps 202.
                            data.setPriority(203);
                        } else {
                            data.setPriority(202);
                            if (i + 1 == mList.size() - 1 && mList.get(i + 1).getNpcName().equals("指令") && mList.get(i).getNpcName().equals("晓悟")) {
                                data.setPriority(203);
                            }
                        }
                        LogUtil.d(" i =  " + i);
                        LogUtil.d(" mList.size() = " + mList.size());

                        data.setPosition(mMsgEntity.size());
                        mMsgEntity.add(data);
                        // Lines without an audio URL get no download callback and keep downState
                        // 1, which isErrorPlay treats as still pending.
                        if (!TextUtils.isEmpty(data.getAudioUrl())) {
                            // This manager is passed as the listener, and showVoiceData handles
                            // the result using the id and position set above.
                            new Mp3DownloadTask(this).start(ParamsManager.downLoadMp3(data));
                        }
                    }

                }
            }

        } else {
            //没有数据
            MsgEntity data = new MsgEntity();
            data.setMsg(entity.getMsg());
            data.setTitle(entity.getTitle());
            data.setData(entity.getData());
            data.setAipioneerUsername(entity.getAipioneerUsername());
            data.setResponseType(entity.getResponseType());
            data.setSearch_result_type(String.valueOf(entity.getSearch_result_type()));
            data.setTimestamp(System.currentTimeMillis());
            data.setType(MsgEntity.ItemType.TEXT_LEFT);

            // Posted whenever there is neither a story list nor any dialogue line.
            EventBus.getDefault().post(new EventBusEntity("请求无对话"));

        }
    }


    /**
     * 预下载故事第一个音频准备跳转StoryActivity
     * @param entity
     */
    private void PrepareJumpToStoryActivity(MsgEntity entity) {
        // This MsgEntity copies the reply's title, work name, work type and story infos for
        // whoever receives "进入故事作品"; it is never added to mMsgEntity.
        MsgEntity data = new MsgEntity();
        data.setTitle(entity.getTitle());
        data.setData(entity.getData());
        data.setAipioneerUsername(entity.getAipioneerUsername());
        data.setResponseType(entity.getResponseType());
        data.setSearch_result_type(String.valueOf(entity.getSearch_result_type()));
        data.setTimestamp(System.currentTimeMillis());
        data.setShowedWorkName(entity.getShowedWorkName());
        data.setWorkType(entity.getWorkType());
        //设置 WorkStoryInfos
        data.setWorkStoryInfos(entity.getWorkStoryInfos());
        boolean playTTS = false; //是否播放对话什么的

        // Only the first dialogue line matters here, and only when it has an audio URL.
        if(mList.size()>0){

            data.setAudioUrl(mList.get(0).getAudioUrl());
            data.setDownState(1);
            String msg = mList.get(0).getText().replace("<br>", "\n");
            data.setMsg(msg);
            if (!TextUtils.isEmpty(data.getAudioUrl())) {
                LogUtil.d("PrepareJumpToStoryActivity 开始请求mp3 :" + data.getMsg());
                playTTS = true;

                // Set before the download starts so the completion callback sees it.
                isJumpToStoryActivity = true;
                new Mp3DownloadTask(this).start(ParamsManager.downLoadMp3(data));
                // With opening audio pending, StoryService is told not to start the story by
                // itself after init; the opening then plays through play(String).
                StoryService.getService().setPlayStoryAfterInit(false);
                EventBus.getDefault().post(new EventBusEntity("进入故事作品", data));
            }
        }

        // Reached when mList is empty or its first line has no audio URL. The flag is cleared so
        // that a later download is not taken for the opening audio, and the story plays straight
        // after init. In both paths "进入故事作品" is posted once.
        if (!playTTS){
            isJumpToStoryActivity = false;
            StoryService.getService().setPlayStoryAfterInit(true);
            //发送给 主界面去跳转
            EventBus.getDefault().post(new EventBusEntity("进入故事作品", data));
        }

    }

    /**
     * 下载mp3完成后回调
     */
    @Override
    public void showVoiceData(MsgEntity data) {

        //在进入故事页面时 只需要下载第一个mp3，然后直接播放，不进行保存
        if (isJumpToStoryActivity){
            // Cleared first so that only one result is taken as the opening audio. That result is
            // neither matched into mMsgEntity nor checked for auto-play.
            isJumpToStoryActivity = false;
            LogUtil.d("PrepareJumpToStoryActivity showVoiceData 开始播放" + data.getMsg());
            play(data.getUri());
            return;
        }

        //  保存URL
        for (int i = 0; i < mMsgEntity.size(); i++) {
            if (mMsgEntity.get(i).getId().equals(data.getId())) {
                mMsgEntity.get(i).setUri(data.getUri());

                LogUtil.d("uriuri" + data.getUri());

                // With no local uri, the duration is estimated from the text.
                if (TextUtils.isEmpty(data.getUri())) {
                    mMsgEntity.get(i).setDuration(DurationUtils.getDurationFromText(data.getMsg()));
                } else {
                    mMsgEntity.get(i).setDuration(DurationUtils.getDurationFromUri(data.getUri(), data.getMsg()));
                }
                // Copying downState is what lets isErrorPlay get past this item: 1 stops it, 3 is
                // posted without playing, and any other value plays.
                mMsgEntity.get(i).setDownState(data.getDownState());
            }
        }

        // Auto-plays only when this download is the next position, no adapter play has taken over,
        // and isShowPlay is still true. isShowPlay is cleared once isErrorPlay starts playback and
        // set again by initMessage or play(MsgEntity, boolean).
        if (mNextPosition == data.getPosition() && !isAdapterPlay && isShowPlay) {
            isErrorPlay(data);
        }

    }

    /**
     * Returns the next message to play without advancing, or null once the queue is exhausted.
     */
    public MsgEntity initMessage() {
        // Example: with 3 queued items, mNextPosition 2 returns the third item and mNextPosition 3
        // returns null.
        if (mMsgEntity != null && mMsgEntity.size() > 0 && mNextPosition <= mMsgEntity.size() - 1) {
            return mMsgEntity.get(mNextPosition);

        }
        return null;
    }



    public MsgEntity GetNowMessage() {
        // Returns the item just before the cursor, but only while at least one item remains after
        // it. With 3 items, mNextPosition 1 or 2 returns item 0 or 1, while 0 or 3 returns null.
        if (mMsgEntity != null && mMsgEntity.size() > 0 && mNextPosition > 0 && mNextPosition <= mMsgEntity.size() - 1) {
            return mMsgEntity.get(mNextPosition - 1);

        }
        return null;
    }

    /**
     * Returns "" when there is no avatar list, no name matches, or any exception occurs.
     */
    public String getNpcHeadUrl(String npcName) {
        if (DataStore.getNpcHeadUrl() == null) {
            return "";
        }

        try {

        // The first matching name wins. A null npcName throws inside the try and comes back as "",
        // as does any other exception raised while reading the list.
        List<NpcImageEntity> entities = DataStore.getNpcHeadUrl();

        for (int i = 0; i < entities.size(); i++) {
            if (npcName.equals(entities.get(i).getNpcName())) {
                return entities.get(i).getNpcHeaderUrl();
            }
        }

        return "";
        } catch (Exception e) {
            return "";
        }
    }


    private void getWorksData(String work) {
        // ParamsManager.getWorkInfo builds the request from the work title. This manager is the
        // callback, so the avatars arrive in showWorksNpcImage.
        new WorkInfoTask(this).start(ParamsManager.getWorkInfo(work));
    }

    @Override
    public void showWorksNpcImage(List<NpcImageEntity> entitys) {
        // A null list keeps the previously stored avatars.
        if (entitys != null) {

            // Stored as JSON in DataStore, where getNpcHeadUrl reads it for lines built later;
            // lines already queued keep the avatar URL they got earlier.
            LogUtil.d("头像" + JsonUtils.toJson(entitys));
            DataStore.setNpcHeadUrl(JsonUtils.toJson(entitys));
        }
    }


    @Override
    public Context getContext() {
        return null;
    }


    /**
     * Only the first ☛…☚ segment is read. Example: "x☛推荐a+1,b+2☚" gives "推荐a+1,b+2", then
     * "a+1,b+2", then ids a and b, returned as a JSON list.
     */
    private String getBoids(String sPopData) {
        List<String> mBotids = new ArrayList<>();
        // The lookbehind starts the match just after ☛ and the character class stops it before the
        // next ☚, so neither marker is part of the group.
        String regex = "(?<=\\☛)[^\\☚]+";
        Pattern p_super = Pattern.compile(regex);
        Matcher m_super = p_super.matcher(sPopData);
        if (m_super.find()) {
            String[] strs = m_super.group().replace("推荐", "").split(",");
            if (strs.length > 0) {
                for (int i = 0; i < strs.length; i++) {
                    // Only the part before the first "+" is kept, and an item without "+" is kept
                    // whole; with no ☛…☚ segment the list stays empty.
                    String single = strs[i].split("\\+")[0];
                    mBotids.add(single);
                }
            }
        }
        LogUtil.d("mBotids" + JsonUtils.toJson(mBotids));
        return JsonUtils.toJson(mBotids);
    }

    /**
     * 按下载状态处理从当前位置开始的待播放消息
     *
     * @param entity
     */
    public void isErrorPlay(MsgEntity entity) {
        // The argument is overwritten by the queued item on each pass, so only mMsgEntity,
        // mNextPosition and the download states decide what happens.
        LogUtil.d("BotMessageManager isErrorPlay");
        int posi = mNextPosition;
        for (int i = posi; i < mMsgEntity.size(); i++) {
            VoiceEntity mVoiceEntity = new VoiceEntity();
            entity = mMsgEntity.get(i);

            // A pending item halts the walk here; a later download result that lands at
            // mNextPosition can start it again through showVoiceData.
            if (1 == mMsgEntity.get(i).getDownState()) {
                return;
            }

            // Items in state 3 are posted as "VoiceCompound" without audio and the loop continues,
            // so several of them in a row are passed over in one call.
            if (3 == mMsgEntity.get(i).getDownState()) {
                mVoiceEntity.setPosition(entity.getPosition());
                mVoiceEntity.setUri(entity.getUri());
                mVoiceEntity.setPriority(entity.getPriority());
                mVoiceEntity.setAdapter(false);
                EventBus.getDefault().post(new EventBusEntity("VoiceCompound", entity));
                mNextPosition++;
            } else {
                mVoiceEntity.setPosition(entity.getPosition());
                mVoiceEntity.setUri(entity.getUri());
                mVoiceEntity.setPriority(entity.getPriority());
                mVoiceEntity.setAdapter(false);

                // In DialogueActivity the next item plays, auto-play is turned off and the
                // position advances by exactly one.
                if (ProjectApplication.getInstance().getTopActivity() instanceof DialogueActivity) {  //如果是dialogueactivity的，按正常流程走
                    PlayManager.getInstance().play(mVoiceEntity);
                    isShowPlay = false;
                    entity.setDuration(mMsgEntity.get(mNextPosition).getDuration());
                    EventBus.getDefault().post(new EventBusEntity("VoiceCompound", entity));
                    mNextPosition++;
                    return;
                } else if (AppConfig.usingMainPageDialogue()) {    //如果是主Activity的
                    int IN_WORK_CODE = 3;
                    // Items with page status 3 stay at mNextPosition, unplayed and unposted, and
                    // the return stops the walk.
                    if (mMsgEntity.get(i).getPageStatus() == IN_WORK_CODE) { //进入作品的子类状态 静默不播放

                    } else { //不在作品中的子状态 判断是否是第一次
                        // On first launch the item is posted and the cursor advances without
                        // audio, and isShowPlay stays as it was, so later downloads can still
                        // start this walk.
                        if (!DataStore.isFirstLaunch()) {
                            //非首次 //直接播放
                            PlayManager.getInstance().play(mVoiceEntity);
                            isShowPlay = false;
                        } else {
                            //首次 静默播放 不做处理
                        }
                        entity.setDuration(mMsgEntity.get(mNextPosition).getDuration());
                        EventBus.getDefault().post(new EventBusEntity("MainVoiceCompoud", entity));
                        mNextPosition++;

                    }

                    return;
                }
            }
        }
    }


    /**
     * 开始播放
     *
     * @param entity
     * @param isAdapter
     */
    public void play(MsgEntity entity, boolean isAdapter) {
        // Set even when the uri is empty and nothing else happens, which re-enables auto-play in
        // showVoiceData.
        isShowPlay = true;
        // Only items whose download produced a local uri are handled; any other item leaves the
        // cursor where it is.
        if (!TextUtils.isEmpty(entity.getUri())) {
            LogUtil.d("BotMessageManager play entity");

            VoiceEntity mVoiceEntity = new VoiceEntity();
            mVoiceEntity.setUri(TextUtils.isEmpty(entity.getUri()) ? entity.getAudioUrl() : entity.getUri());
            mVoiceEntity.setPriority(entity.getPriority());
            mVoiceEntity.setPosition(entity.getPosition());
            mVoiceEntity.setAdapter(false);

            // Audio plays only in DialogueActivity, but the event and the advance happen
            // regardless.
            if (ProjectApplication.getInstance().getTopActivity() instanceof DialogueActivity) {
                PlayManager.getInstance().play(mVoiceEntity);
            }

            // Adapter plays neither advance mNextPosition nor post an event. isAdapterPlay then
            // blocks auto-play in showVoiceData until the next initMessage.
            if (isAdapter) {
                isAdapterPlay = true;
                return;

            } else {
                // A non-adapter play advances the cursor by one, the same step isErrorPlay takes
                // after playing an item.
                EventBus.getDefault().post(new EventBusEntity("VoiceCompound", entity));
                mNextPosition++;
            }

        }
    }

    /**
     * Story opening audio: the story player is stopped and reset first so the two players do not
     * overlap.
     */
    private void play(String uri) {
        // The uri comes straight from the download result in showVoiceData and is not stored in
        // the queue.
        VoiceEntity mVoiceEntity = new VoiceEntity();
        mVoiceEntity.setUri(uri);
        mVoiceEntity.setType(4);
        mVoiceEntity.setPriority(PlayManager.STORY_VOICE);
        StoryPlayManager.getInstance().stop();
        StoryPlayManager.getInstance().reset();
        PlayManager.getInstance().play(mVoiceEntity);
    }




    //是否加载完成
    public boolean isLoadMore() {
        // Example: with 2 queued items, mNextPosition 0 or 1 gives false, while 2 or an empty
        // queue gives true, meaning nothing is left to play.
        if (mMsgEntity == null || mMsgEntity.size() <= 0 || mNextPosition > mMsgEntity.size() - 1) {
            return true;
        } else {
            return false;
        }
    }



}
