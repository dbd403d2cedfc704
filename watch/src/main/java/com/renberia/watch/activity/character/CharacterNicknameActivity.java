/*
 * Lets the user finish a virtual character by picking a skin and a voice, refreshing the nickname
 * and saving, with reading vouchers charged for nickname refreshes and saves. onSupportCreate
 * reads the sex and type indexes and the config list from the intent extras and derives the skin
 * and voice lists. Picker activities return an index either through onActivityResult or through
 * SPUtils keys that onResume reads. Both refresh and save go through queryNickname, whose reply
 * stores the allowed voucher count in the nickname view's tag. showReadConsume and saveConsume
 * unbox that tag, so the click handlers call them only once it is set.
 */
package com.renberia.watch.activity.character;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.character.bean.VirtualNicknameBean;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.api.ShareEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.CreateCharacterBean;
import com.renberia.watch.bean.VirtualCharacterBean;
import com.renberia.watch.helper.ReadHelper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.popup.DefaultImgPop;
import com.renberia.watch.popup.DefaultPop;
import com.renberia.watch.utils.ActivityCallbackUtils;

import java.io.Serializable;
import java.util.List;

public class CharacterNicknameActivity extends BaseActivity {
    /**
     * Extra keys for the launching intent: ROLE_GENDER and ROLE_TYPE are read as int indexes into
     * the config list, CHARACTER_BEAN as a Serializable list of CreateCharacterBean.Config and
     * CHARACTER_NICKNAME as a Serializable list of strings.
     */
    public static final String ROLE_GENDER = "roleGender";
    public static final String ROLE_TYPE = "roleType";
    public static final String ROLE_AGE = "roleAge";
    public static final String ROLE_NAME_ID = "roleNameId";
    public static final String CHARACTER_BEAN = "characterBean";
    public static final String CHARACTER_NICKNAME = "characterNickname";
    /**
     * SPUtils boolean key, false by default; once set to true, showReadConsume refreshes without
     * asking for confirmation.
     */
    public static final String FIRST_RESET_TIP = "firstResetTip";
    /**
     * Used as the request code, but onActivityResult matches it against the result code, so the
     * picker activity has to finish with this same value.
     */
    public static final int SKIN_RESULT_CODE = 1000;  // 形象
    public static final int VOICE_RESULT_CODE = 2000;  // 声音

    /**
     * Each key serves both as an SPUtils key and as the extra key in the picker's result intent; a
     * stored -1 means no pick yet.
     */
    public static final String SKIN_RESULT_KEY = "skin";
    public static final String VOICE_RESULT_KEY = "audio";

    private final String TAG = CharacterNicknameActivity.class.getSimpleName();

    @AutoFindViewId(id = R.id.ivCharacter)
    private ImageView ivCharacter;

    @AutoFindViewId(id = R.id.ivSkin)
    private ImageView ivSkin;
    @AutoFindViewId(id = R.id.ivShare)
    private View ivShare;

    @AutoFindViewId(id = R.id.ivVoice)
    private ImageView ivVoice;
    @AutoFindViewId(id = R.id.ivResetNickname)
    private View ivResetNickname;

    @AutoFindViewId(id = R.id.tvNickname)
    private TextView tvNickname;

    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;

    @AutoFindViewId(id = R.id.vParent)
    private View vParent;

    /**
     * Passed to queryVirtualNickname and cleared after the first successful reply; while true, a
     * reply neither shows its nickname nor toasts a voucher charge.
     */
    private boolean isFirstQueryNickname = true; // 首次查询角色昵称
    /**
     * mSkinPos indexes mSkinList, and mAudioPos indexes the audio list of the skin at mSkinPos, so
     * the pair must stay consistent.
     */
    private int mSkinPos = 0; // 形象
    private int mAudioPos = 0; // 声音
    private int mSexPos = 0;   // 机器人性别
    private int mTypePos = 0;   // 机器人类型
    private final int mAgePos = 0;    // 机器人年龄
    private List<String> mNickname;   // 昵称数据
    private List<CreateCharacterBean.Image> mSkinList;       // 形象数据
    private List<CreateCharacterBean.Audio> mAudioList;       // 声音数据
    /**
     * Filled by queryVirtualCharacter and sent as the id of the character being saved; it stays
     * empty if that query has not succeeded.
     */
    private String mVirtualId = "";

    /**
     * Nested config: each entry is one sex, holding types, then ages, then images (skins), then
     * audios (voices).
     */
    private List<CreateCharacterBean.Config> mCharacterConfig = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_character_nickname;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // A selected TextView is what a marquee needs to run, and horizontal scrolling keeps a
        // long nickname on one line.
        tvNickname.setSelected(true);
        tvNickname.setHorizontallyScrolling(true);

        // Clears picks from an earlier visit so onResume keeps positions 0 until a picker stores a
        // new index.
        SPUtils.getInstance().put(SKIN_RESULT_KEY, -1);
        SPUtils.getInstance().put(VOICE_RESULT_KEY, -1);
        // The two queries run asynchronously: the first only fills the voucher tag, while
        // queryVirtualCharacter shows the stored nickname; their replies may arrive in either
        // order.
        queryNickname(false);
        queryVirtualCharacter(); // 查询虚拟形象

        // 根据选择获取值
        try {
            // Missing extras, a failed cast or an out-of-range index is caught and printed,
            // leaving mSkinList and mAudioList null; the voice button checks mSkinList for null.
            mSexPos = getIntent().getExtras().getInt(ROLE_GENDER);
            mTypePos = getIntent().getExtras().getInt(ROLE_TYPE);

            mCharacterConfig = (List<CreateCharacterBean.Config>) getIntent().getExtras().getSerializable(CHARACTER_BEAN); // 配置信息
            mNickname = (List<String>) getIntent().getExtras().getSerializable(CHARACTER_NICKNAME); // 昵称

            // Example: gender 1 and type 2 give config[1].type[2].age[0].image as the skin list.
            mSkinList = mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(mAgePos).getImage();
            // The voice list starts from the skin at mSkinPos, which is always 0 here because
            // onResume has not run yet. The voice button refreshes it from the chosen skin.
            mAudioList = mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(mAgePos).getImage().get(mSkinPos).getAudio();

            LogUtils.d(TAG, "mSexPos: " + mSexPos + " mTypePos: " + mTypePos + " skinList[0]: " + mSkinList.get(0).getPicUrl() + " audioList[0]: " + mAudioList.get(0).getAudioUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询昵称: 刷新昵称
     */
    private void queryNickname(boolean isSaveClick) { // 刷新昵称
        LogUtils.d(TAG, "isFirst: " + isFirstQueryNickname);
        // Each call requests a new nickname from the server, and the first-query flag tells it
        // whether this is the first request. The reply is applied on the UI thread by posting to
        // the root view.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryVirtualNickname(isFirstQueryNickname, new APICallback<VirtualNicknameBean>() {
            @Override
            public void onSuccess(VirtualNicknameBean nicknameBean) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a later refresh that is not a save shows the new nickname and
                        // toasts the number of vouchers spent. On a save, the nickname already
                        // shown is kept.
                        if (!isFirstQueryNickname && !isSaveClick) {
                            tvNickname.setText(nicknameBean.getNickname());
                            ToastUtils.show("使用" + ReadHelper.INSTANCE.getNicknameRead() + "张阅读券");
                        }

                        // Cleared before the check below, so that check is true exactly when
                        // isSaveClick is true.
                        isFirstQueryNickname = false;
                        // The tag holds the number of vouchers the user may spend. It stays null
                        // until a reply succeeds, and the click handlers test for null before
                        // calling the consume methods.
                        tvNickname.setTag(nicknameBean.getRead()); // 设置昵称允许的阅读券数量

                        if (!isFirstQueryNickname && isSaveClick) {
                            LogUtils.e(TAG, "sexName: " + mCharacterConfig.get(mSexPos).getSex(), mCharacterConfig.get(mSexPos).getType().get(mTypePos).getName() + " ageName: " + mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getName()
                                    + " skinName: " + mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getImage().get(mSkinPos).getName() + " skinUrl: " + mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getImage().get(mSkinPos).getPicUrl()
                                    + " tts: " + mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getImage().get(mSkinPos).getAudio().get(mAudioPos).getTts() + " ttsLabel: " + mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getImage().get(mSkinPos).getAudio().get(mAudioPos).getLabel()
                                    + " ttsUrl: " + mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getImage().get(mSkinPos).getAudio().get(mAudioPos).getAudioUrl());

                            // Built from the sex name, the type name, the age name at index 0, the
                            // name and picture URL of the skin at mSkinPos, the tts of voice
                            // mAudioPos under that skin, and the shown nickname. For example,
                            // mSkinPos 2 and mAudioPos 1 pick image[2].audio[1].
                            CharacterNicknameActivity.this.createVirtualCharacter(new VirtualCharacterBean(mVirtualId, mCharacterConfig.get(mSexPos).getSex(), mCharacterConfig.get(mSexPos).getType().get(mTypePos).getName(),
                                    mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getName(), mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getImage().get(mSkinPos).getName(), mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getImage().get(mSkinPos).getPicUrl(),
                                    mCharacterConfig.get(mSexPos).getType().get(mTypePos).getAge().get(0).getImage().get(mSkinPos).getAudio().get(mAudioPos).getTts(), tvNickname.getText().toString()));
                        }
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Failure is only logged, so the tag keeps its earlier value and stays null if no
                // query has succeeded.
                LogUtils.d(errorInfo.getInfo());
            }
        });
    }

    /**
     * 查询虚拟形象: 从后台获取并展示角色昵称
     */
    private void queryVirtualCharacter() {
        // On success this shows the existing nickname and records its id for the later save; null
        // data changes neither.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryVirtualCharacter(new APICallback<VirtualCharacterBean>() {
            @Override
            public void onSuccess(VirtualCharacterBean data) {
                LogUtils.d(TAG, "查询虚拟角色成功");
                if (null != data) {
                    getRootView().post(() -> {
                        tvNickname.setText(data.getNickname());
                        mVirtualId = data.getId();
                    });
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.d(TAG, "查询虚拟角色失败： " + errorInfo.getInfo());
            }
        });
    }


    @Override
    protected void initListener() {
        super.initListener();
        ivShare.setOnClickListener(v -> {
            loadingShare();
        });
        ivSkin.setOnClickListener(v -> {
            // The picker receives the current skin list and reports the chosen index back under
            // SKIN_RESULT_KEY.
            Bundle bundle = BundleUtil.newBuilder()
                    .putSerializable("skinList", (Serializable) mSkinList)
                    .build();
            ActivityUtils.startActivityForResult(bundle, this,
                    CharacterSkinActivity.class, SKIN_RESULT_CODE);
        });

        ivVoice.setOnClickListener(v -> {
            // Rebuilds the voice list from the currently chosen skin so the picker lists that
            // skin's voices. If mSkinList is null, the previous list, possibly null, is passed on.
            if (mSkinList != null) {
                mAudioList = mSkinList.get(mSkinPos).getAudio();
            }
            Bundle bundle = BundleUtil.newBuilder()
                    .putSerializable("audioList", (Serializable) mAudioList)
                    .build();
            ActivityUtils.startActivityForResult(bundle, this,
                    CharacterVoiceActivity.class, VOICE_RESULT_CODE);
        });

        ivResetNickname.setOnClickListener(v -> {
            // A null tag means no nickname reply has succeeded yet, so this only repeats the
            // query; the first-query flag is then still true, and no nickname or voucher toast is
            // shown.
            if (tvNickname.getTag() == null) {
                queryNickname(false);
            } else {
                showReadConsume();
            }
        });

        vEnter.setOnClickListener(v -> {
            LogUtils.d(TAG, "mSkinId: " + mSkinPos + " mAudioPos: " + mAudioPos); // 默认值 0 0

            // Until the tag is set, the click only queries again and nothing is saved; the user
            // must click once more after the reply.
            if (tvNickname.getTag() == null) {
                queryNickname(false);
            } else {
                saveConsume();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume ： skinPos: " + SPUtils.getInstance().getInt(SKIN_RESULT_KEY));
        LogUtils.d(TAG, "onResume ： voicePos: " + SPUtils.getInstance().getInt(VOICE_RESULT_KEY));

        // Applies an index that a picker stored in SPUtils. Android delivers onActivityResult
        // before onResume, so a stored value other than -1 overrides the result-intent value.
        if (SPUtils.getInstance().getInt(SKIN_RESULT_KEY) != -1) {
            mSkinPos = SPUtils.getInstance().getInt(SKIN_RESULT_KEY);
        }

        if (SPUtils.getInstance().getInt(VOICE_RESULT_KEY) != -1) {
            mAudioPos = SPUtils.getInstance().getInt(VOICE_RESULT_KEY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onresultCode: " + requestCode);
        // Matching is done on resultCode; requestCode is only logged. The result intent is
        // expected to carry extras.
        if (resultCode == SKIN_RESULT_CODE && data != null) {
            mSkinPos = data.getExtras().getInt(SKIN_RESULT_KEY);
            LogUtils.d(TAG, "mSkinPos: " + mSkinPos + " url: " + mSkinList.get(mSkinPos).getPicUrl());
        } else if (resultCode == VOICE_RESULT_CODE && data != null) {
            mAudioPos = data.getExtras().getInt(VOICE_RESULT_KEY);
        }
    }

    private void showReadConsume() {
        // Unboxing needs a non-null tag, which the click handler checks before calling this
        // method.
        Integer read = (Integer) tvNickname.getTag();
        boolean isFirst = SPUtils.getInstance().getBoolean(FIRST_RESET_TIP);
        if (!isFirst) {
            // Example: with 5 vouchers and a cost of 3, the confirm popup appears; with 2, a popup
            // offering more vouchers appears instead.
            if (read >= ReadHelper.INSTANCE.getNicknameRead()) {
                String title = "需要使用" + ReadHelper.INSTANCE.getNicknameRead() + "张阅读券";
                String content = "每次更换昵称需要消耗" + ReadHelper.INSTANCE.getNicknameRead() + "张阅读券";
                // The callback receives the popup and the index of the pressed button: 0 is the
                // left cancel button and 1 is the right confirm button.
                new DefaultPop(this, title, content, "取消", "确定", "", new androidx.core.util.Consumer<Pair<CenterPopupView, Integer>>() {
                    @Override
                    public void accept(Pair<CenterPopupView, Integer> pair) {
                        CenterPopupView popup = pair.first;
                        int position = pair.second;
                        switch (position) {
                            case 0:
                                LogUtils.d(TAG, "LEFT Click");
                                popup.dismiss();
                                break;
                            case 1:
                                LogUtils.d(TAG, "RIGHT Click");
                                popup.dismiss();
                                CharacterNicknameActivity.this.queryNickname(false);

                                // Set only after a confirmation, so later refreshes skip the popup
                                // when there are enough vouchers.
                                SPUtils.getInstance().put(FIRST_RESET_TIP, true);
                                break;
                        }
                    }
                });
            } else {
                // The channel flag chooses between a popup that opens HomeActivity and one that
                // starts a VIP payment through ActivityCallbackUtils.payVip.
                if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                    new DefaultImgPop(this, "你的阅读券不足","体验作品获得更多阅读券", R.mipmap.img_red_banner_vip,new androidx.core.util.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                    });
                } else {
                    new DefaultImgPop(this, "获取阅读券", "成为VIP获取大量阅读券", R.mipmap.img_home_banner_vip,new androidx.core.util.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            ActivityCallbackUtils.payVip(null);
                        }
                    });
                }
            }
        } else {
            // After one confirmation, enough vouchers lead straight to a refresh.
            if (read >= ReadHelper.INSTANCE.getNicknameRead()) {  // 阅读券是否够
                CharacterNicknameActivity.this.queryNickname(false);
            } else {
                if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                    new DefaultImgPop(this, "你的阅读券不足","体验作品获得更多阅读券", R.mipmap.img_red_banner_vip,new androidx.core.util.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                    });
                } else {
                    new DefaultImgPop(this, "获取阅读券", "成为VIP获取大量阅读券", R.mipmap.img_home_banner_vip,new androidx.core.util.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            ActivityCallbackUtils.payVip(null);
                        }
                    });
                }
            }
        }
    }

    // 保存消耗SAVE
    private void saveConsume() {
        // Same voucher check as a nickname refresh, but confirming calls queryNickname(true),
        // whose reply creates the character and keeps the shown nickname. There is no first-time
        // flag, so the confirm popup appears on every save.
        Integer read = (Integer) tvNickname.getTag();
        if (read >= ReadHelper.INSTANCE.getNicknameRead()) {
            String title = "需要使用" + ReadHelper.INSTANCE.getNicknameRead() + "张阅读券";
            String content = "每次完成更换形象需要消耗" + ReadHelper.INSTANCE.getNicknameRead() + "张阅读券";
            new DefaultPop(this, title, content, "取消", "确定", "", new androidx.core.util.Consumer<Pair<CenterPopupView, Integer>>() {
                @Override
                public void accept(Pair<CenterPopupView, Integer> pair) {
                    CenterPopupView popup = pair.first;
                    int position = pair.second;
                    switch (position) {
                        case 0:
                            LogUtils.d(TAG, "LEFT Click");
                            popup.dismiss();
                            break;
                        case 1:
                            LogUtils.d(TAG, "RIGHT Click");
                            popup.dismiss();
                            queryNickname(true);
                            break;
                    }
                }
            });
        } else {
            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                new DefaultImgPop(this, "你的阅读券不足","体验作品获得更多阅读券", R.mipmap.img_red_banner_vip,new androidx.core.util.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        ActivityUtils.startActivity(HomeActivity.class);
                    }
                });
            } else {
                new DefaultImgPop(this, "获取阅读券", "成为VIP获取大量阅读券", R.mipmap.img_home_banner_vip,new androidx.core.util.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        ActivityCallbackUtils.payVip(null);
                    }
                });
            }
        }
    }

    private void loadingShare() {
        // Requests share data for XtcAuthManager.appId; errors are shown as a long toast.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryShare(XtcAuthManager.appId, new APICallback<ShareEntity>() {
            @Override
            public void onSuccess(ShareEntity shareEntity) {

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });
    }

    // 创建虚拟形象
    private void createVirtualCharacter(VirtualCharacterBean virtualCharacterBean) {
        // On success the screen closes; on failure the error is logged and toasted, and the screen
        // stays open so the user can try saving again.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).createVirtualCharacter(virtualCharacterBean, new APICallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                LogUtils.d(TAG, "创建虚拟形象成功");
                finish();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.e(TAG, "创建虚拟形象失败: " + errorInfo.getInfo());
                ToastUtils.showLong("创建虚拟形象失败: " + errorInfo.getInfo());
            }
        });
    }
}
