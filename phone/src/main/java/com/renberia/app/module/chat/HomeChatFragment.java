/*
 * Runs a chat screen that alternates between listening to the user, sending text for understanding
 * and playing spoken replies, and mirrors each stage in a status image, a hint text and a
 * transcript list. Wake-word, session and intercept listeners are registered with the
 * WakeupManager and SessionManager singletons while the fragment is visible; every session
 * callback is moved to the UI thread before it touches views. Two flag maps are the shared state:
 * idleMap decides when to show the idle prompt, and beginASRMap gates whether a new listening
 * round may start. Users can switch between voice input and a keyboard that accepts only Chinese
 * characters and a few punctuation marks and digits.
 */
package com.renberia.app.module.chat;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.AsrConfig;
import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.IntentResolver;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.WakeupHelper;
import com.dravavio.qiwusession.WakeupManager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.MapUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.renberia.app.R;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.other.PermissionVoiceControl;
import com.renberia.app.utils.SoundPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 首页聊天界面
 */

public class HomeChatFragment extends BaseFragment {

    /**
     * Transcript adapter; every transcript change goes through getChatAdapter(), so a subclass can
     * supply a different adapter by overriding it.
     */
    protected ChatAdapter chatAdapter = new ChatAdapter();
    RecyclerView chatRecyclerView;
    RefreshLoadView refreshLoadView;
    ImageView stateImage;
    TextView stateHintText;
    View voiceModeLayout;
    View keyboardModeLayout;
    View toVoiceModeView;
    EditText inputView;
    View inputConfirmView;

    /**
     * Busy flags per stage under the keys "ASR", "TTS" and "NLU"; a stage writes false when it
     * starts and true when it ends, and checkOnIdle shows the idle prompt only when
     * MapUtils.allTrue accepts the map.
     */
    Map<String, Boolean> idleMap = new HashMap<>();
    /**
     * Gates for starting listening: "TTS" is false while a reply queue is playing and "InputMode"
     * is false in keyboard mode; checkBeginASR needs both to pass.
     */
    Map<String, Boolean> beginASRMap = new HashMap<>();

    /**
     * On a wake word the fragment interrupts any reply still playing, switches back to voice mode
     * and tries to start listening, so the wake word works as a barge-in.
     */
    WakeupHelper.OnWakeUpListener onWakeUpListener = new WakeupHelper.OnWakeUpListener() {
        @Override
        public void onWakeBegin() {

        }

        @Override
        public void onWakeResult(String word) {

            // The unplayed remainder is moved into the transcript before cancelling, because
            // resolveCurrentUnPlayDialogue reads the current queue and index from the session. The
            // TTS flags are then reset here, since a cancel callback passes isStop true and leaves
            // them false.
            if (SessionManager.getInstance().isInQueueTTSPlay()) {

                resolveCurrentUnPlayDialogue();

                SessionManager.getInstance().cancelQueueTTSPlay();

                beginASRMap.put("TTS", true);
                idleMap.put("TTS", true);
            }

            onVoiceMode();

            checkBeginASR();
        }

        @Override
        public void onWakeError(Error error) {

        }

        @Override
        public void onWakeEnd() {

        }
    };

    /**
     * Returning true for empty or whitespace-only recognized text stops it from going further; any
     * other text returns false.
     */
    SessionManager.OnInterceptASRListener onInterceptASRListener = new SessionManager.OnInterceptASRListener() {
        @Override
        public boolean onInterceptASR(String text) {

            if (TextUtils.isEmpty(text.trim())) {

                return true;
            }

            return false;
        }
    };

    /**
     * Inspects each understanding result before it is shown: it can switch the ASR engine, pulls
     * out instruction dialogues, and returns true when nothing is left to show or when a story
     * should be entered instead.
     */
    SessionManager.OnInterceptNLUListener onInterceptNLUListener = new SessionManager.OnInterceptNLUListener() {
        @Override
        public boolean onInterceptNLU(ChatMessage chatMessage) {

            try {

                JSONObject intentObj = new JSONObject(chatMessage.getIntentData());

                AsrConfig asrConfig = IntentResolver.resolveAsrConfig(intentObj);

                if (null != asrConfig) {

                    // Only the "yunzs" and "xunfei" values map to an ability name; any other value
                    // leaves it null and the ASR ability map is not changed.
                    String abilityName = null;

                    switch (asrConfig.getAsr()) {

                        case "yunzs":
                            abilityName = "UnisoundASR";
                            break;

                        case "xunfei":
                            abilityName = "IflytekASR";
                            break;
                    }

                    // The switch is applied only when ActionManager has that ability registered,
                    // so a configured engine that is not available is ignored.
                    if (!TextUtils.isEmpty(abilityName) && ActionManager.getInstance().hasAbility(abilityName)) {

                        SessionManager.getInstance().setAbilityNameMap(MapUtils.newHashMap(Pair.create(ActionDefine.ABILITY_ASR, abilityName)));
                    }
                }

                // Dialogues marked with ☛ or ☚ are instructions: take them out of the message and dispatch them
                List<Dialogue> instructionDialogues = new ArrayList<>();

                for (Dialogue dialogue : chatMessage.getMessages()) {

                    // Instruction dialogues are dispatched in message order before being removed;
                    // removal happens after the loop because changing the list inside a for-each
                    // loop would throw ConcurrentModificationException.
                    if (dialogue.getText().contains("☛") || dialogue.getText().contains("☚")) {

                        instructionDialogues.add(dialogue);

                        dispatchOnInstruction(dialogue.getText());
                    }
                }

                chatMessage.getMessages().removeAll(instructionDialogues);

                // A message made up only of instructions is intercepted, so nothing is shown or
                // spoken for it.
                if (chatMessage.getMessages().isEmpty()) {

                    return true;
                }

                // A pageStatus of 3 or 4 hands over to the parent with showedWorkName and
                // intercepts the message; instructions found above have already been dispatched by
                // then.
                if (intentObj.has("pageStatus") && (intentObj.optInt("pageStatus") == 3 || intentObj.optInt("pageStatus") == 4)) {

                    dispatchOnEnterStory(intentObj.optString("showedWorkName"));

                    return true;
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

            return false;
        }
    };

    /**
     * Forwards session events to the fragment's protected hooks; each handler is posted to the UI
     * thread because these callbacks can arrive on other threads, while onSpeechBegin stays empty.
     */
    SessionManager.OnSessionListener onSessionListener = new SessionManager.OnSessionListener() {
        @Override
        public void onRecognizeBegin() {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onRecognizeBegin();
                }
            });
        }

        @Override
        public void onSpeechBegin() {

        }

        @Override
        public void onVolumeChanged(final int volume) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onVolumeChanged(volume);
                }
            });
        }

        @Override
        public void onSpeechEnd() {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onSpeechEnd();
                }
            });
        }

        @Override
        public void onRecognizePartial(final String result) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onRecognizeResultPartial(result);
                }
            });
        }

        @Override
        public void onRecognizeResult(final String finalText) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onRecognizeResultFinal(finalText);
                }
            });
        }

        @Override
        public void onRecognizeError(final Error error) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onRecognizeError(error);
                }
            });
        }

        @Override
        public void onRecognizeIntercept() {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onRecognizeIntercept();
                }
            });
        }

        @Override
        public void onUnderstandBegin(String text) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onUnderstandBegin();
                }
            });
        }

        @Override
        public void onUnderstandResult(final ChatMessage chatMessage) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onUnderstandResult(chatMessage);
                }
            });
        }

        @Override
        public void onUnderstandError(final Error error) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onUnderstandError(error);
                }
            });
        }

        @Override
        public void onUnderstandIntercept() {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onUnderstandIntercept();
                }
            });
        }

        @Override
        public void onQueueDialoguePlayBegin(final List<Dialogue> finalDialogues) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onQueuePlayDialogueBegin(finalDialogues);
                }
            });
        }

        @Override
        public void onIndexDialoguePlayBegin(final List<Dialogue> finalDialogues, final int index) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onIndexDialoguePlay(finalDialogues, index);
                }
            });
        }

        // Normal end of a reply queue: nothing is left unplayed, and isStop false lets
        // onQueueDialoguePlayEnd reset the TTS flags and try to listen again.
        @Override
        public void onQueueDialoguePlayComplete(final List<Dialogue> finalDialogues) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HomeChatFragment.this.onQueueDialoguePlayEnd(
                            false,
                            finalDialogues,
                            new ArrayList<>()
                    );
                }
            });
        }

        @Override
        public void onQueueDialoguePlayCancel(final List<Dialogue> finalDialogues, final int playedIndex) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Splits the queue at the last played index; only the played part goes on as
                    // finalDialogues.
                    Pair<List<Dialogue>, List<Dialogue>> pair = getUnPlayQueueDialogue(finalDialogues, playedIndex);

                    // The unplayed remainder was already moved into the transcript by the code
                    // that cancelled playback. isStop is true, so the TTS flags stay false and no new
                    // ASR round starts from here.
                    HomeChatFragment.this.onQueueDialoguePlayEnd(
                            true,
                            pair.first,
                            new ArrayList<>()
                    );
                }
            });
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // Sets up the transcript list: vertical linear layout, divider spacing and no item
        // animator.
        DividerItemDecoration decor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decor.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small));
        chatRecyclerView.addItemDecoration(decor);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        chatRecyclerView.setAdapter(getChatAdapter());
        chatRecyclerView.setItemAnimator(null);
        refreshLoadView.setPureScrollModeOn(true);

        // Tapping any transcript item abandons the current recognition and its partial user line,
        // marks ASR idle and opens keyboard mode.
        getChatAdapter().setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position) {

                SessionManager.getInstance().cancelASR();

                getChatAdapter().removeINoCompleteDialogue();

                idleMap.put("ASR", true);

                checkOnIdle();

                onKeyboardMode();
            }
        });

        toVoiceModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onVoiceMode();
            }
        });

        inputConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String asrText = inputView.getText().toString();

                // Whitespace-only input is ignored. Otherwise the text goes into the transcript as
                // a completed user line, is sent straight to understanding without ASR, and the
                // field is cleared.
                if (TextUtils.isEmpty(asrText.trim())) {

                    return;
                }

                getChatAdapter().completeIDialogue(new Dialogue(
                        asrText,
                        null,
                        null,
                        Dialogue.SPEAKER_TYPE_USER,
                        QiWuService.getInstance().getCurUserId()
                ));

                SessionManager.getInstance().beginSessionWithNLU(asrText);

                inputView.setText("");
            }
        });

        // Accepts an insertion whole or rejects it whole: a single character from the punctuation
        // and digit set passes; otherwise every character must be a CJK unified ideograph. For
        // example "，" or "5" typed alone pass, "你好" passes, but "你a" and a pasted "12" are
        // dropped, because the pattern must match the entire source and only matches one
        // character.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (Pattern.compile("[。！，？1234567890]").matcher(source.toString()).matches()) {

                    return source;
                }

                for (int i = start; i < end; i++) {

                    char c = source.charAt(i);

                    if (!isChinese(c)) {

                        return "";
                    }
                }

                // Returning null keeps the source unchanged; deletions also reach this point,
                // since an empty source fails the pattern and skips the loop.
                return null;
            }

            private boolean isChinese(char c) {
                Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
                return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
            }
        };
        inputView.setFilters(new InputFilter[]{filter});

        // Starts in voice mode so the "InputMode" gate is set before any listening can begin.
        onVoiceMode();

        checkOnIdle();

        // Keeps the screen on for as long as this fragment's view is shown.
        getRootView().setKeepScreenOn(true);
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
    }

    @Override
    public void onSupportVisible() {
        // Listeners are registered again each time the fragment becomes visible, replacing
        // whatever the singletons held, and wake-word listening starts through
        // PermissionVoiceControl.
        super.onSupportVisible();

        WakeupManager.getInstance().setOnWakeupListener(onWakeUpListener);
        PermissionVoiceControl.beginWakeUp();

        SessionManager.getInstance().setOnSessionListener(onSessionListener);
        SessionManager.getInstance().setOnInterceptASRListener(onInterceptASRListener);
        SessionManager.getInstance().setOnInterceptNLUListener(onInterceptNLUListener);
    }

    @Override
    public void onSupportInvisible() {
        // Leaving the screen must flush unplayed reply lines into the transcript before
        // cancelSession, then mark every stage idle and reopen the TTS gate so listening can start
        // on return. The "InputMode" gate keeps its value.
        super.onSupportInvisible();

        resolveCurrentUnPlayDialogue();

        WakeupManager.getInstance().endWakeup();
        SessionManager.getInstance().cancelSession();

        idleMap.put("ASR", true);
        idleMap.put("TTS", true);
        idleMap.put("NLU", true);

        beginASRMap.put("TTS", true);

        checkOnIdle();
    }

    /**
     * Appends the reply lines that have not been played yet, so a cut-off reply still shows fully
     * in the transcript; does nothing when no queue is playing.
     */
    protected void resolveCurrentUnPlayDialogue() {

        if (SessionManager.getInstance().isInQueueTTSPlay()) {

            Pair<List<Dialogue>, List<Dialogue>> pair = getUnPlayQueueDialogue(
                    SessionManager.getInstance().getCurrentQueueDialogue(),
                    SessionManager.getInstance().getCurrentDialogueIndex()
            );

            for (Dialogue dialogue : pair.second) {

                getChatAdapter().addHeDialogue(dialogue);
            }
        }
    }

    /**
     * Returns (played, unplayed). A negative index means nothing was played yet. For example, with
     * four dialogues and playedIndex 1, played holds items 0 and 1 and unplayed holds 2 and 3.
     * playedIndex must be below the list size, or subList throws IndexOutOfBoundsException.
     */
    protected Pair<List<Dialogue>, List<Dialogue>> getUnPlayQueueDialogue(List<Dialogue> queueDialogues, int playedIndex) {

        List<Dialogue> dialoguePlayedList = new ArrayList<>();
        List<Dialogue> dialogueUnPlayedList = new ArrayList<>();

        if (playedIndex < 0) {

            dialogueUnPlayedList.addAll(queueDialogues);

        } else {

            dialoguePlayedList.addAll(
                    queueDialogues.subList(0, playedIndex + 1)
            );

            dialogueUnPlayedList.addAll(
                    queueDialogues.subList(playedIndex + 1, queueDialogues.size())
            );
        }

        return Pair.create(dialoguePlayedList, dialogueUnPlayedList);
    }

    protected void checkOnIdle() {

        if (MapUtils.allTrue(idleMap, true)) {

            onIdle();
        }
    }

    /**
     * Idle prompt: tapping the voice area tries to start a listening round through the same checks
     * as a wake word.
     */
    protected void onIdle() {

        stateImage.setImageResource(R.mipmap.ic_default_npc);
        stateHintText.setText("请对我说\n“你好晓悟”\n唤醒我");

        voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkBeginASR();
            }
        });
    }

    /**
     * The voice area becomes a two-step control while listening: the first tap calls subASR and
     * shows a waiting hint, and the second tap cancels recognition, removes the unfinished user
     * line and marks ASR idle.
     */
    protected void onRecognizeBegin() {

        idleMap.put("ASR", false);

        SoundPoolUtils.playOnce(R.raw.sound_asr_begin);

        stateImage.setImageResource(R.mipmap.ic_voice);
        stateHintText.setText("倾听中...");

        voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SessionManager.getInstance().subASR();

                stateHintText.setText("等待中...");

                voiceModeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        SessionManager.getInstance().cancelASR();

                        getChatAdapter().removeINoCompleteDialogue();

                        idleMap.put("ASR", true);

                        checkOnIdle();
                    }
                });
            }
        });
    }

    protected void onVolumeChanged(int volume) {

    }

    protected void onSpeechEnd() {

    }

    /**
     * Each partial result replaces the unfinished user line, so the transcript shows recognition
     * as it goes.
     */
    protected void onRecognizeResultPartial(String partialText) {

        getChatAdapter().updateIDialogue(new Dialogue(
                partialText,
                null,
                null,
                Dialogue.SPEAKER_TYPE_USER,
                QiWuService.getInstance().getCurUserId()
        ));
    }

    /**
     * Marks ASR idle and turns the unfinished user line into a completed one; unlike the error and
     * intercept paths, it does not call checkOnIdle.
     */
    protected void onRecognizeResultFinal(String finalText) {

        idleMap.put("ASR", true);

        SoundPoolUtils.playOnce(R.raw.sound_asr_end);

        getChatAdapter().completeIDialogue(new Dialogue(
                finalText,
                null,
                null,
                Dialogue.SPEAKER_TYPE_USER,
                QiWuService.getInstance().getCurUserId()
        ));
    }

    /**
     * Marks ASR idle, shows the error text, checks for idle and drops the unfinished user line.
     */
    protected void onRecognizeError(Error error) {

        idleMap.put("ASR", true);

        SoundPoolUtils.playOnce(R.raw.sound_asr_end);

        ToastUtils.show(error.getInfo());

        checkOnIdle();

        getChatAdapter().removeINoCompleteDialogue();
    }

    /**
     * Same ending as an error but silent, used when recognized text is intercepted.
     */
    protected void onRecognizeIntercept() {

        idleMap.put("ASR", true);

        SoundPoolUtils.playOnce(R.raw.sound_asr_end);

        checkOnIdle();

        getChatAdapter().removeINoCompleteDialogue();
    }

    /**
     * While understanding runs, taps on the voice area do nothing.
     */
    protected void onUnderstandBegin() {

        idleMap.put("NLU", false);

        stateImage.setImageResource(R.mipmap.ic_default_npc);
        stateHintText.setText("...");

        voiceModeLayout.setOnClickListener(null);
    }

    /**
     * Only clears the NLU busy flag; the idle prompt is not shown from here.
     */
    protected void onUnderstandResult(ChatMessage chatMessage) {

        idleMap.put("NLU", true);
    }

    protected void onUnderstandError(Error error) {

        idleMap.put("NLU", true);

        ToastUtils.show(error.getInfo());

        checkOnIdle();
    }

    protected void onUnderstandIntercept() {

        idleMap.put("NLU", true);

        checkOnIdle();
    }

    /**
     * A reply starting closes both TTS gates, then ends any recognition still running and drops
     * its unfinished line so listening and playback do not overlap. During playback, tapping the
     * voice area stops the current play.
     */
    protected void onQueuePlayDialogueBegin(List<Dialogue> finalDialogues) {

        idleMap.put("TTS", false);

        beginASRMap.put("TTS", false);

        if (SessionManager.getInstance().isInASR()) {

            SessionManager.getInstance().cancelASR();

            getChatAdapter().removeINoCompleteDialogue();

            idleMap.put("ASR", true);
        }

        stateImage.setImageResource(R.mipmap.ic_default_npc);

        stateHintText.setText("晓悟: ");

        voiceModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SessionManager.getInstance().stopCurrentPlay();
            }
        });
    }

    /**
     * Reply lines enter the transcript one at a time as each starts playing, not all at once.
     */
    protected void onIndexDialoguePlay(List<Dialogue> finalDialogues, int index) {

        getChatAdapter().addHeDialogue(finalDialogues.get(index));
    }

    /**
     * Clears the tap handler and appends any lines passed as unplayed. Only when the queue
     * finished by itself does it reopen the TTS flags and try to listen again, falling back to the
     * idle prompt if listening could not start; a stopped queue leaves the TTS flags false.
     */
    protected void onQueueDialoguePlayEnd(boolean isStop, List<Dialogue> finalDialogues, List<Dialogue> unPlayedDialogues) {

        voiceModeLayout.setOnClickListener(null);

        for (Dialogue dialogue : unPlayedDialogues) {

            getChatAdapter().addHeDialogue(dialogue);
        }

        if (!isStop) {

            idleMap.put("TTS", true);

            beginASRMap.put("TTS", true);

            if (!checkBeginASR()) {

                checkOnIdle();
            }
        }
    }

    /**
     * Checks run in order: network, microphone permission, then the gates. It returns true only
     * when every check passes and the session reports that ASR began; a missing permission shows a
     * dialog whose button asks for it.
     */
    protected boolean checkBeginASR() {

        if (!NetworkUtils.isConnected()) {

            ToastUtils.show("网络异常，请检查网络");

            return false;
        }

        if (!PermissionUtils.isGranted("MICROPHONE")) {

            userDeniedPermission("开启录音功能，立即体验好玩作品。", "立即开启", false);

            return false;
        }

        if (MapUtils.allTrue(beginASRMap, true)) {

            return SessionManager.getInstance().beginSessionWithASR();
        }

        return false;
    }


    /**
     * Only a permanent denial gets a follow-up dialog; granting does nothing, so listening starts
     * on the next wake word or tap.
     */
    private void requestRecordPermission() {
        LogUtils.d("获取录音权限");

        PermissionUtils.permission("MICROPHONE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                        if (permissionsDeniedForever.size() > 0) {

                            userDeniedPermission("请前往手机系统设置中开启授权才能体验作品哦～", "我知道了", true);

                        }
                    }
                }).request();
    }

    /**
     * Shows a non-cancelable dialog at 80% of the screen width. Its button dismisses it and
     * requests the permission again unless isForeverDenied is true, in which case the user must
     * change it in system settings.
     */
    private void userDeniedPermission(String showText, String btnText, boolean isForeverDenied) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new NormalDialog(getContext())
                        .setCustomView(R.layout.layout_normaldialog)
                        .setStyle(R.style.TranslucentDialog)
                        .setWidth((int) (ScreenUtils.getScreenWidth() * .8f))
                        .setHeightWrap()
                        .setCancelable(false)
                        .setPositiveText(btnText)
                        .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(BaseDialog mDialog) {

                                mDialog.dismiss();

                                if (!isForeverDenied) {
                                    requestRecordPermission();
                                }
                            }
                        })
                        .setContent(showText)
                        .show();

            }
        });
    }

    /**
     * Keyboard mode closes the "InputMode" gate so wake words and replies cannot start listening
     * while the user types.
     */
    protected void onKeyboardMode() {

        beginASRMap.put("InputMode", false);

        keyboardModeLayout.setVisibility(View.VISIBLE);
        voiceModeLayout.setVisibility(View.GONE);

        KeyboardUtils.showSoftInput(inputView);
    }

    /**
     * Reopens the "InputMode" gate, shows the voice area and hides the soft keyboard.
     */
    protected void onVoiceMode() {

        beginASRMap.put("InputMode", true);

        voiceModeLayout.setVisibility(View.VISIBLE);
        keyboardModeLayout.setVisibility(View.GONE);

        KeyboardUtils.hideSoftInput(inputView);
    }

    protected ChatAdapter getChatAdapter() {

        return chatAdapter;
    }

    /**
     * Forwarded only when a parent behavior implementing ChatListener is found; otherwise the
     * story request is dropped.
     */
    private void dispatchOnEnterStory(String playWorkName) {

        if (null != this.getParentBehavior(ChatListener.class)) {

            this.getParentBehavior(ChatListener.class).onEnterStory(playWorkName);
        }
    }

    /**
     * Passes the raw instruction text, markers included, to the parent ChatListener if one exists.
     */
    private void dispatchOnInstruction(String text) {

        if (null != this.getParentBehavior(ChatListener.class)) {

            this.getParentBehavior(ChatListener.class).onInstruction(text);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_chat;
    }

    /**
     * Supplies one item layout for the user's lines and one for the other speaker's, and binds
     * each dialogue's text into contentView.
     */
    private class ChatAdapter extends AbstractChatAdapter {

        @Override
        protected Object getIItemView() {
            return R.layout.item_home_chat_i;
        }

        @Override
        protected Object getHeItemView() {
            return R.layout.item_home_chat_he;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, Dialogue dialogue, int position) {

            TextView textView = holder.getTextView(R.id.contentView);

            textView.setText(dialogue.getText());
        }
    }

}
