/*
 * Runs a voice or keyboard conversation with one interactive story, named by the StoryName extra,
 * and shows both sides as a chat list. The activity registers wake, session and intercept
 * listeners on the WakeupManager and SessionManager singletons. Session callbacks are posted to
 * the UI thread and drive a small state machine built from two flag maps. idleMap tracks whether
 * ASR, NLU and TTS have each finished, and the idle prompt appears only when all report true;
 * beginASRMap gates automatic listening on finished playback and on voice mode. Server replies are
 * filtered in the NLU interceptor, which may switch the ASR vendor, mark the session for exit or
 * open another story.
 */
package com.renberia.app.module.chat;

import android.app.Activity;
import android.content.Intent;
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
import com.dravavio.storyapi.Npc;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.WakeupHelper;
import com.dravavio.qiwusession.WakeupManager;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.MapUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.titlebar.TitleBar;
import com.dravavio.widget.universeview.UniverseView;
import com.dravavio.world.util.Callback;
import com.renberia.app.R;
import com.renberia.app.base.BaseActivity;
import com.renberia.app.module.other.PermissionVoiceControl;
import com.renberia.app.utils.SoundPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class ChatFragment extends BaseActivity {

	/**
	 * Extra key read in onInitParam and reused when the NLU interceptor opens a different story,
	 * so both sides must use the same key.
	 */
	public static final String KEY_STORY_NAME = "StoryName";

    //<editor-fold defaultstate="collapsed" desc="Data">
	String storyName;

	/**
	 * Wake-word listener; only the result callback does any work, and the begin, end and error
	 * hooks are empty.
	 */
	WakeupHelper.OnWakeUpListener onWakeUpListener = new WakeupHelper.OnWakeUpListener() {
		@Override
		public void onWakeBegin() {
		}

		@Override
		public void onWakeEnd() {
		}

		@Override
		public void onWakeResult(String wakeResult) {
			// If a reply queue is still being spoken, the dialogues not yet reached are first
			// copied into the chat and then playback is cancelled. The cancel path in
			// onQueueDialoguePlayEnd returns before resetting any flags, so the TTS entries are
			// set true here by hand; without this the idle check and the auto-listen gate could
			// not pass.
			if (SessionManager.getInstance().isInQueueTTSPlay()) {
				// 唤醒打断播放
				resolveCurrentUnPlayDialogue();
				SessionManager.getInstance().cancelQueueTTSPlay();
				beginASRMap.put("TTS", true);
				idleMap.put("TTS", true);
			}
			// onVoiceMode sets InputMode true before checkBeginASR runs, so a wake word heard
			// while typing can still start listening.
			onVoiceMode();
			checkBeginASR();
		}

		@Override
		public void onWakeError(Error error) {
		}
	};

	SessionManager.OnInterceptASRListener onInterceptASRListener = new SessionManager.OnInterceptASRListener() {
		@Override
		public boolean onInterceptASR(String recognizeResultFinal) {
			// True intercepts the final recognition. Only blank or whitespace-only text is
			// intercepted; anything else passes on.
			if (TextUtils.isEmpty(recognizeResultFinal.trim()))
				return true;
			return false;
		}
	};

	/**
	 * Runs on each server reply, and returning true intercepts the whole reply. The ASR vendor and
	 * the exit flag are taken from intentData before the empty check, so they apply even to a
	 * reply that is then intercepted.
	 */
	SessionManager.OnInterceptNLUListener onInterceptNLUListener = new SessionManager.OnInterceptNLUListener() {
		@Override
		public boolean onInterceptNLU(ChatMessage chatMessage) {
			try {
				JSONObject intentData = new JSONObject(chatMessage.getIntentData());

				AsrConfig asrConfig = IntentResolver.resolveAsrConfig(intentData);
				if (asrConfig != null) {
					String vendorAbilityName = null;
					// Only two asr values map to an ability name: xunfei to IflytekASR and yunzs
					// to UnisoundASR. Any other value, or a name ActionManager does not have,
					// leaves the current ability map unchanged.
					switch (asrConfig.getAsr()) {
						case "xunfei":
							vendorAbilityName = "IflytekASR";
							break;
						case "yunzs":
							vendorAbilityName = "UnisoundASR";
							break;
						default:
							break;
					}
					if (!TextUtils.isEmpty(vendorAbilityName) && ActionManager.getInstance().hasName(vendorAbilityName)) {
						SessionManager.getInstance().setAbilityNameMap(
								MapUtils.newHashMap(new Pair<>(ActionDefine.ABILITY_ASR, vendorAbilityName))
						);
					}
				}

				// 退出剧情
				if (intentData.has("pageStatus") && intentData.optInt("pageStatus") != 3) {
					// Any pageStatus other than 3 marks the session to end. The flag is read in
					// onQueueDialoguePlayEnd, which finishes the activity once the reply has been
					// played. A reply without pageStatus leaves the flag as it is.
					willSessionEnd = true;
				}

				// 清除超链接
				Iterator<Dialogue> dialogueIterator = chatMessage.getMessages().iterator();
				// Dialogues whose text contains either pointing-hand mark are removed through the
				// iterator, which allows deleting while walking the list.
				while (dialogueIterator.hasNext()) {
					Dialogue dialogue = dialogueIterator.next();
					if (dialogue.getText().contains("☛") || dialogue.getText().contains("☚")) {
						dialogueIterator.remove();
					}
				}

				// 空回复拦截
				if (chatMessage.getMessages().isEmpty()) {
					// If filtering left nothing, true is returned, so a reply made only of such
					// lines is intercepted as empty.
					return true;
				}

				// With pageStatus 3 or 4 and a showedWorkName that differs from storyName, this
				// activity is started again for that work and the reply is intercepted. For
				// example, storyName A, showedWorkName B and pageStatus 3 start the activity with
				// StoryName B and return true. With pageStatus 4 the exit flag above is already
				// set as well.
				if (intentData.has("pageStatus") && (intentData.optInt("pageStatus") == 3 || intentData.optInt("pageStatus") == 4)) {
					// 单机剧跳转
					if (intentData.has("showedWorkName") && !storyName.equals(intentData.optString("showedWorkName"))) {
						ActivityUtils.startActivity(BundleUtil.newBuilder()
								.putString(KEY_STORY_NAME, intentData.optString("showedWorkName"))
								.build(), ChatFragment.class);
						return true;
					}
				}
			} catch (JSONException e) {
				// A malformed intentData string is only logged. The reply then passes through
				// unchanged, because the parse fails before any filtering or vendor switch.
				e.printStackTrace();
			}
			return false;
		}
	};

	/**
	 * Each session callback except onSpeechBegin is posted to the UI thread before it reaches the
	 * matching handler on the activity, because those handlers change views.
	 */
	SessionManager.OnSessionListener onSessionListener = new SessionManager.OnSessionListener() {

		@Override
		public void onSpeechBegin() {
		}

		@Override
		public void onRecognizeBegin() {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onRecognizeBegin();
				}
			});
		}

		@Override
		public void onVolumeChanged(final int volume) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onVolumeChanged(volume);
				}
			});
		}

		@Override
		public void onSpeechEnd() {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onSpeechEnd();
				}
			});
		}

		@Override
		public void onRecognizePartial(final String middleRecognize) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onRecognizeResultPartial(middleRecognize);
				}
			});
		}

		@Override
		public void onRecognizeResult(final String recognizeResultFinal) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onRecognizeResultFinal(recognizeResultFinal);
				}
			});
		}

		@Override
		public void onRecognizeError(final Error error) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onRecognizeError(error);
				}
			});
		}

		@Override
		public void onRecognizeIntercept() {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onRecognizeIntercept();
				}
			});
		}

		@Override
		public void onUnderstandBegin(final String recognizeResultFinal) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The recognized text is not passed on; onUnderstandBegin only updates the
					// status views.
					ChatFragment.this.onUnderstandBegin();
				}
			});
		}

		@Override
		public void onUnderstandResult(final ChatMessage chatMessage) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onUnderstandResult(chatMessage);
				}
			});
		}

		@Override
		public void onUnderstandError(final Error error) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onUnderstandError(error);
				}
			});
		}

		@Override
		public void onUnderstandIntercept() {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onUnderstandIntercept();
				}
			});
		}

		@Override
		public void onQueueDialoguePlayBegin(final List<Dialogue> dialogueList) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onQueuePlayDialogueBegin(dialogueList);
				}
			});
		}

		@Override
		public void onIndexDialoguePlayBegin(final List<Dialogue> dialogueList, final int index) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onIndexDialoguePlay(dialogueList, index);
				}
			});
		}

		@Override
		public void onQueueDialoguePlayComplete(List<Dialogue> dialogueList) {
			// Normal completion passes an empty unplayed list, because dialogues are added to the
			// chat one at a time in onIndexDialoguePlay.
			LogUtils.d(dialogueList);
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChatFragment.this.onQueueDialoguePlayEnd(false, dialogueList, new ArrayList<>());
				}
			});
		}

		@Override
		public void onQueueDialoguePlayCancel(final List<Dialogue> dialogueList, final int lastPlayIndex) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The split point is the last index that was actually played. The remainder was
					// already moved into the chat by the code that cancelled playback.
					Pair<List<Dialogue>, List<Dialogue>> playedAndUnPlayedPair = getUnPlayQueueDialogue(dialogueList, lastPlayIndex);
					// Only the played part is passed. With isPlayCanceled true, the end handler
					// returns before it touches the idle and ASR flags.
					ChatFragment.this.onQueueDialoguePlayEnd(true, playedAndUnPlayedPair.first, new ArrayList<Dialogue>());
				}
			});
		}
	};

	//</editor-fold>

	@Override
	public void onInitParam(Bundle bundle) {
		// Called with the launch extras and again from onNewIntent. It only replaces storyName, so
		// queryStory must run afterwards to reload the screen.
		super.onInitParam(bundle);
		storyName = bundle.getString(KEY_STORY_NAME);
	}

	//<editor-fold defaultstate="collapsed" desc="Ui">

	Map<String, Npc> npcMap = new HashMap<>();
	/**
	 * Set by the NLU interceptor when a reply's pageStatus is not 3; checked when reply playback
	 * finishes normally.
	 */
	boolean willSessionEnd = false;
	/**
	 * Busy state for each stage, keyed ASR, NLU and TTS, where false means that stage is running.
	 * checkOnIdle shows the idle prompt only when MapUtils.allTrue accepts the whole map.
	 */
	Map<String, Boolean> idleMap = new HashMap<>();
	/**
	 * Conditions for automatic listening, keyed TTS (reply playback finished) and InputMode (voice
	 * mode shown). checkBeginASR starts ASR only when both are true.
	 */
	Map<String, Boolean> beginASRMap = new HashMap<>();

	/**
	 * Single adapter instance, reached only through getChatAdapter.
	 */
	ChatAdapter chatAdapter = new ChatAdapter();

	/**
	 * Sets up the list, the retry button, the input controls and the listeners, then enters voice
	 * mode and loads the story. The listeners are registered before queryStory, so callbacks
	 * raised after enterStory reach this activity.
	 */
	@Override
	public void onSupportCreate(Bundle savedInstanceState) {
		super.onSupportCreate(savedInstanceState);

		DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		decoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small));
		chatRecyclerView.addItemDecoration(decoration);
		chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		chatRecyclerView.setAdapter(getChatAdapter());
		chatRecyclerView.setItemAnimator(null);
		refreshLoadView.setPureScrollModeOn(true);

		errorView.getPositiveView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry on the error view. The listener detaches itself during the query so that
				// repeated taps cannot start parallel queries, and it reattaches once queryStory
				// reports success or failure. Inside resetClickListener, this refers to the
				// listener object, not to the activity.
				if (errorView.getVisibility() == View.VISIBLE) {
					errorView.getPositiveView().setOnClickListener(null);
					queryStory(new Callback<Boolean>() {
						@Override
						public void onCallback(Boolean isSuccess) {
							resetClickListener();
						}
					});
				}
			}

			private void resetClickListener() {
				errorView.getPositiveView().setOnClickListener(this);
			}
		});

		//<editor-fold defaultstate="collapsed" desc="Controller">
		toKeyboardModeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving voice mode stops any running recognition and drops the unfinished user
				// entry, then marks ASR idle before the controls switch. onKeyboardMode also sets
				// InputMode false, so no new listening starts automatically.
				SessionManager.getInstance().cancelASR();
				getChatAdapter().removeINoCompleteDialogue();
				idleMap.put("ASR", true);
				checkOnIdle();
				onKeyboardMode();
			}
		});
		toVoiceModeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onVoiceMode();
			}
		});
		inputConfirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blank or whitespace-only input is ignored. Otherwise the text is added to the
				// chat as a user dialogue before it is sent for understanding, and then the field
				// is cleared.
				String inputText = inputView.getText().toString();
				if (TextUtils.isEmpty(inputText.trim()))
					return;
				getChatAdapter().completeIDialogue(
						new Dialogue(
								inputText, null, null, Dialogue.SPEAKER_TYPE_USER, QiWuService.getInstance().getCurUserId())
				);
				SessionManager.getInstance().beginSessionWithNLU(inputText);
				inputView.setText("");
			}
		});
		// Keeps an insertion only if it is exactly one of the listed punctuation or digit
		// characters, or if every inserted character lies in the CJK Unified Ideographs block.
		// Returning an empty string rejects the insertion, and null keeps it. For example, typing
		// 5 matches and is kept, while pasting 12 fails the single-character pattern and then
		// fails the ideograph check on 1, so it is rejected.
		InputFilter chineseFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Pattern pattern = Pattern.compile("[。！，？1234567890]");
				Matcher matcher = pattern.matcher(source.toString());
				if (matcher.matches()) {
					return source;
				} else {
					for (int i = start; i < end; i++) {
						char codePoint = source.charAt(i);
						if (!isChinese(codePoint))
							return "";
					}
				}
				return null;
			}
			private boolean isChinese(char a) {
				Character.UnicodeBlock ub = Character.UnicodeBlock.of(a);
				if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
					return true;
				}
				return false;
			}
		};
		inputView.setFilters(new InputFilter[]{ chineseFilter });
		//</editor-fold>

		WakeupManager.getInstance().setOnWakeupListener(onWakeUpListener);
		SessionManager.getInstance().setOnSessionListener(onSessionListener);
		SessionManager.getInstance().setOnInterceptASRListener(onInterceptASRListener);
		SessionManager.getInstance().setOnInterceptNLUListener(onInterceptNLUListener);
		// The list scrolls to its end whenever the soft keyboard height changes, so the newest
		// line stays in view.
		KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), new KeyboardUtils.OnSoftInputChangedListener() {
			@Override
			public void onSoftInputChanged(int height) {
				getChatAdapter().scrollToLast();
			}
		});

		// Keeps the screen awake while the chat is open. Voice mode is set next, so InputMode
		// starts as true.
		getRootView().setKeepScreenOn(true);
		onVoiceMode();
		checkOnIdle();

		// Content is shown before the query, and the error state appears only if queryStory fails.
		stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
		queryStory(new Callback<Boolean>() {

			@Override
			public void onCallback(Boolean isSuccess) {
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new launch request delivered to this instance replaces storyName from the extras and
		// queries the story again, which also clears the chat.
		onInitParam(intent.getExtras());
		queryStory(new Callback<Boolean>() {
			@Override
			public void onCallback(Boolean isSuccess) {
			}
		});
	}

	/**
	 * Resets the screen for storyName and loads its info. The subtitle, plot image and chat list
	 * are cleared first. On success the author is shown and SessionManager enters the story; on
	 * error the error state is shown. The callback fires once with true or false, in both cases on
	 * the UI thread.
	 */
	protected void queryStory(Callback<Boolean> callback) {
		getTitleBar().setTitle(storyName);
		getTitleBar().setSubTitle("");
		plotImage.setVisibility(View.GONE);
		getChatAdapter().setItemList(new LinkedList<Dialogue>());

		QiWuService.getInstance().queryStoryInfo(storyName, new APICallback<StoryInfo>() {
			@Override
			public void onSuccess(StoryInfo storyInfo) {
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
						getTitleBar().setSubTitle("作者: " + storyInfo.getAuthorName());
						SessionManager.getInstance().enterStory(storyName);
						callback.onCallback(true);
					}
				});
			}

			@Override
			public void onError(Error error) {
				ToastUtils.show(error.getInfo());
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
						callback.onCallback(false);
					}
				});
			}
		});
	}

	@Override
	public void onSupportDestroy() {
		super.onSupportDestroy();
		// On teardown, passes SessionManager a one-shot NLU extra with new_session set to true.
		SessionManager.getInstance().setOneshotNLUExtras(MapUtils.newHashMap(new Pair<Object, Object>("new_session", "true")));
	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		// Wake-word listening is started through PermissionVoiceControl each time the screen
		// becomes visible.
		PermissionVoiceControl.beginWakeUp();
	}

	@Override
	public void onSupportInvisible() {
		super.onSupportInvisible();
		// Unplayed dialogues are copied into the chat first, while SessionManager still reports
		// the queue and its index. After wake-up and the session are stopped, every busy flag and
		// the TTS gate are reset by hand so that the screen can return to idle.
		resolveCurrentUnPlayDialogue();
		WakeupManager.getInstance().endWakeup();
		SessionManager.getInstance().cancelSession();
		idleMap.put("ASR", true);
		idleMap.put("TTS", true);
		idleMap.put("NLU", true);
		beginASRMap.put("TTS", true);
		checkOnIdle();
	}

	@Override
	protected void onInitTitleBar(TitleBar titleBar) {
		titleBar.setNavigationIcon(R.mipmap.ic_back);
		titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	@Override
	protected void immerseSystemBar() {
		BarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorWidely));
	}

	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="SessionManager">
	protected void resolveCurrentUnPlayDialogue() {
		// Acts only while a reply queue is playing. It splits the current queue at the current
		// index and appends the part not yet played to the chat, so that text is kept when
		// playback is cut off.
		if (SessionManager.getInstance().isInQueueTTSPlay()) {
			Pair<List<Dialogue>, List<Dialogue>> playedAndUnPlayedPair = getUnPlayQueueDialogue(
					SessionManager.getInstance().getCurrentQueueDialogue(), SessionManager.getInstance().getCurrentDialogueIndex());
			for (Dialogue dialogue : playedAndUnPlayedPair.second) {
				getChatAdapter().addHeDialogue(dialogue);
			}
		}
	}

	/**
	 * Splits wholeList after playedIndex into a played list and an unplayed list, and a negative
	 * index means nothing was played. For example, five dialogues with playedIndex 2 give played
	 * 0..2 and unplayed 3..4. playedIndex -1 gives all five as unplayed, and playedIndex 4 gives
	 * an empty unplayed list.
	 */
	protected Pair<List<Dialogue>, List<Dialogue>> getUnPlayQueueDialogue(List<Dialogue> wholeList, int playedIndex) {
		List<Dialogue> playedList = new ArrayList<>();
		List<Dialogue> unPlayedList = new ArrayList<>();
		if (playedIndex < 0) {
			unPlayedList.addAll(wholeList);
		} else {
			playedList.addAll(wholeList.subList(0, playedIndex + 1));
			unPlayedList.addAll(wholeList.subList(playedIndex + 1, wholeList.size()));
		}
		return new Pair<>(playedList, unPlayedList);
	}

	/**
	 * Shows the idle prompt only when the ASR, NLU and TTS entries recorded so far pass
	 * MapUtils.allTrue.
	 */
	protected void checkOnIdle() {
		if (MapUtils.allTrue(idleMap, true)) {
			onIdle();
		}
	}

	/**
	 * Idle view with the default avatar and the wake-phrase hint. Tapping the voice area then
	 * tries to start listening through checkBeginASR, which runs the same network, permission and
	 * gate checks as the automatic path.
	 */
	protected void onIdle() {
		stateImage.setImageResource(R.mipmap.ic_default_npc);
		stateHintText.setText("请对我说 “你好晓悟”");
		voiceModeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkBeginASR();
			}
		});
	}

	/**
	 * Listening has started, so ASR is marked busy. The voice area gets a two-step tap: the first
	 * tap calls subASR and shows a waiting hint, and the second cancels ASR, drops the unfinished
	 * user entry and may return to idle.
	 */
	protected void onRecognizeBegin() {
		idleMap.put("ASR", false);
		SoundPoolUtils.playOnce(R.raw.sound_asr_begin);
		stateImage.setImageResource(R.mipmap.ic_voice);
		stateHintText.setText("倾听中...");
		voiceModeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SessionManager.getInstance().subASR();
				stateHintText.setText("等待中...");
				voiceModeLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SessionManager.getInstance().cancelASR();
						getChatAdapter().removeINoCompleteDialogue();
						idleMap.put("ASR", true);
						checkOnIdle();
					}
				});
			}
		});
	}

	protected void onSpeechEnd() {
	}

	protected void onVolumeChanged(int volume) {
	}

	/**
	 * Each partial result goes to updateIDialogue as a user dialogue carrying the current user id.
	 */
	protected void onRecognizeResultPartial(String content) {
		getChatAdapter().updateIDialogue(
				new Dialogue(content, null, null, Dialogue.SPEAKER_TYPE_USER, QiWuService.getInstance().getCurUserId())
		);
	}

	protected void onRecognizeResultFinal(String content) {
		// ASR is marked done, but no idle check is made here. The idle prompt comes later, from an
		// NLU error or intercept or from the end of reply playback.
		idleMap.put("ASR", true);
		SoundPoolUtils.playOnce(R.raw.sound_asr_end);
		getChatAdapter().completeIDialogue(
				new Dialogue(content, null, null, Dialogue.SPEAKER_TYPE_USER, QiWuService.getInstance().getCurUserId())
		);
	}

	/**
	 * Error and intercept end listening the same way: the ASR flag is set, the end sound plays,
	 * the idle check runs and the unfinished user entry is removed.
	 */
	protected void onRecognizeError(Error error) {
		idleMap.put("ASR", true);
		SoundPoolUtils.playOnce(R.raw.sound_asr_end);
		ToastUtils.show(error.getInfo());
		checkOnIdle();
		getChatAdapter().removeINoCompleteDialogue();
	}

	protected void onRecognizeIntercept() {
		idleMap.put("ASR", true);
		SoundPoolUtils.playOnce(R.raw.sound_asr_end);
		checkOnIdle();
		getChatAdapter().removeINoCompleteDialogue();
	}

	/**
	 * NLU is marked busy and the voice area stops responding to taps until playback or the idle
	 * state sets a new listener.
	 */
	protected void onUnderstandBegin() {
		idleMap.put("NLU", false);
		stateImage.setImageResource(R.mipmap.ic_default_npc);
		stateHintText.setText("...");
		voiceModeLayout.setOnClickListener(null);
	}

	protected void onUnderstandResult(ChatMessage chatMessage) {
		// NLU is marked done. No idle check follows here; on this path the check runs from
		// onQueueDialoguePlayEnd.
		idleMap.put("NLU", true);
		updatePlotImage(chatMessage);
	}

	private void updatePlotImage(ChatMessage chatMessage) {

		try {
			// Reads plotImgUrl from the reply's intentData. A missing or empty value leaves the
			// plot image as it was, and any parse or load failure is only logged.
			JSONObject intentData = new JSONObject(chatMessage.getIntentData());
			String plotImgUrl = intentData.optString("plotImgUrl");

			if (!TextUtils.isEmpty(plotImgUrl)) {
				if (plotImage.getVisibility() != View.VISIBLE) {
					plotImage.setVisibility(View.VISIBLE);
				}

				ImageLoader.loadImage(getContext(), plotImgUrl, plotImage);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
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

	protected void onQueuePlayDialogueBegin(List<Dialogue> dialogueList) {
		// The start of playback marks TTS busy and closes the auto-listen gate. A running
		// recognition is cancelled and its unfinished entry removed, so listening and speech do
		// not overlap. Tapping the voice area then stops the current playback.
		idleMap.put("TTS", false);
		beginASRMap.put("TTS", false);
		if (SessionManager.getInstance().isInASR()) {
			SessionManager.getInstance().cancelASR();
			getChatAdapter().removeINoCompleteDialogue();
			idleMap.put("ASR", true);
		}
		voiceModeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SessionManager.getInstance().stopCurrentPlay();
			}
		});
	}

	protected void onIndexDialoguePlay(List<Dialogue> dialogueList, int index) {
		// The speaker is looked up in npcMap by speakerInfo. Without a match, the default avatar
		// and the raw speakerInfo are shown. The dialogue is appended to the chat as it starts
		// playing.
		Npc npc = npcMap.get(dialogueList.get(index).getSpeakerInfo());
		if (npc == null) {
			stateImage.setImageResource(R.mipmap.ic_default_npc);
			stateHintText.setText(dialogueList.get(index).getSpeakerInfo() + ": ");
		} else {
			ImageLoader.loadImage(getContext(), npc.getNpcHeaderUrl(), R.mipmap.ic_default_npc, stateImage);
			stateHintText.setText(npc.getNpcName() + ": ");
		}
		getChatAdapter().addHeDialogue(dialogueList.get(index));
	}

	protected void onQueueDialoguePlayEnd(boolean isPlayCanceled, List<Dialogue> currentQueueDialogue, List<Dialogue> unPlayedDialogue) {
		// The tap listener is cleared first. A cancelled queue only adds the passed lists and
		// stops there, because the canceller resets the flags. After a normal end, TTS is marked
		// idle and the gate reopened; the activity finishes if the exit flag is set, and otherwise
		// it tries to listen again and falls back to the idle check. For example, in keyboard mode
		// InputMode is false, so checkBeginASR returns false and checkOnIdle runs.
		voiceModeLayout.setOnClickListener(null);
		for (Dialogue dialogue : unPlayedDialogue) {
			getChatAdapter().addHeDialogue(dialogue);
		}
		if (isPlayCanceled) {
			return;
		}
		idleMap.put("TTS", true);
		beginASRMap.put("TTS", true);
		if (willSessionEnd) {
			onExitStory();
		} else if (!checkBeginASR()) {
			checkOnIdle();
		}
	}

	/**
	 * Returns true only if ASR actually started. The checks run in order: network, then microphone
	 * permission (a dialog is shown when it is missing), then both gate entries. Each failure
	 * returns false without starting anything.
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
	 * Requests the microphone permission group. Granting needs no action here, while a permanent
	 * denial shows a second dialog whose button only closes it.
	 */
	private void requestRecordPermission() {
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
				})
				.request();
	}

	/**
	 * Shows a non-cancelable dialog on the UI thread at 80% of the screen width, for example 864
	 * px on a 1080 px screen. After a first denial the button dismisses the dialog and requests
	 * permission again; after a permanent one it only dismisses.
	 */
	private void userDeniedPermission(String showText, String btnText, boolean isForeverDenied) {
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				(new NormalDialog(getContext())).setCustomView(R.layout.layout_normaldialog)
						.setStyle(R.style.TranslucentDialog)
						.setWidth((int) (ScreenUtils.getScreenWidth() * 0.8f))
						.setHeightWrap()
						.setCancelable(false)
						.setPositiveText(btnText)
						.setPositiveListener(new BaseDialog.OnDialogClickListener() {
							@Override
							public void onClick(BaseDialog baseDialog) {
								baseDialog.dismiss();
								if (!isForeverDenied) {
									requestRecordPermission();
								}

							}
						}).setContent(showText).show();
			}
		});


	}

	protected void onKeyboardMode() {
		// InputMode false blocks automatic listening while the keyboard is shown; onVoiceMode sets
		// it true again.
		beginASRMap.put("InputMode", false);
		keyboardModeLayout.setVisibility(View.VISIBLE);
		voiceModeLayout.setVisibility(View.GONE);
		KeyboardUtils.showSoftInput(inputView);
	}

	protected void onVoiceMode() {
		beginASRMap.put("InputMode", true);
		voiceModeLayout.setVisibility(View.VISIBLE);
		keyboardModeLayout.setVisibility(View.GONE);
		KeyboardUtils.hideSoftInput(inputView);
	}
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="StatesDeal">

	protected ChatAdapter getChatAdapter() {
		return chatAdapter;
	}

	private void onExitStory() {
		// Leaving the story closes this activity.
		finish();
	}

	/**
	 * Binds the chat rows: this subclass supplies the two row layouts and fills in the avatar,
	 * name and text for each row.
	 */
	private class ChatAdapter extends AbstractChatAdapter {

		@Override
		protected Object getIItemView() {
			return R.layout.item_chat_i;
		}

		@Override
		protected Object getHeItemView() {
			return R.layout.item_chat_he;
		}

		@Override
		protected void onItemViewConvert(CommonViewHolder holder, Dialogue item, int position) {
			// TYPE_HE rows use the npcMap entry for the speaker, or else the default avatar and
			// the raw speakerInfo. All other rows show the current user's photo and nickname from
			// QiWuService.
			if (holder.getViewType() == TYPE_HE) {
				Npc npc = npcMap.get(item.getSpeakerInfo());
				if (npc == null) {
					holder.getImageView(R.id.avatarView).setImageResource(R.mipmap.ic_default_npc);
					holder.getTextView(R.id.nameView).setText(item.getSpeakerInfo());
				} else {
					ImageLoader.loadImage(getContext(), npc.getNpcHeaderUrl(), R.mipmap.ic_default_npc, holder.getImageView(R.id.avatarView));
					holder.getTextView(R.id.nameView).setText(npc.getNpcName());
				}
			} else {
				UserInfo userInfo = QiWuService.getInstance().getUserInfo();
				ImageLoader.loadImage(getContext(), userInfo.getPhotoName(), R.mipmap.ic_default_npc, holder.getImageView(R.id.avatarView));
				holder.getTextView(R.id.nameView).setText(userInfo.getNickName());
			}
			holder.getTextView(R.id.contentView).setText(item.getText());
		}

	}
	//</editor-fold>

	@Override
	public int getLayoutId() {
		return R.layout.layout_chat;
	}

	//<editor-fold defaultstate="collapsed" desc="Widget">
	@BindView(R.id.stateLayout)
	StateLayout stateLayout;
	@BindView(R.id.refreshLoadView)
	RefreshLoadView refreshLoadView;
	@BindView(R.id.chatRecyclerView)
	RecyclerView chatRecyclerView;
	@BindView(R.id.errorView)
	UniverseView errorView;


	/**
	 * stateImage, stateHintText and voiceModeLayout form the status area, whose look and tap
	 * action change with each session stage.
	 */
	@BindView(R.id.stateImage)
	ImageView stateImage;
	@BindView(R.id.stateHintText)
	TextView stateHintText;
	@BindView(R.id.toKeyboardModeView)
	View toKeyboardModeView;
	@BindView(R.id.toVoiceModeView)
	View toVoiceModeView;
	@BindView(R.id.inputConfirmView)
	View inputConfirmView;
	@BindView(R.id.keyboardModeLayout)
	View keyboardModeLayout;
	@BindView(R.id.voiceModeLayout)
	View voiceModeLayout;
	@BindView(R.id.inputView)
	EditText inputView;
	@BindView(R.id.plotImage)
	ImageView plotImage;

	//</editor-fold>
}
