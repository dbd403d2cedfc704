/*
 * Runs the launch screen and picks one of two paths by whether QiWuService already holds a current
 * user id. With a user, it loads main data, fetches splash ad configs and shows a launch ad, while
 * a delayed startToMainTask acts as a timeout. Ad dismissal, skip, total ad failure and most query
 * errors end by calling startToMainActivity. Without a user, it shows the agreement dialog;
 * agreeing starts one-key login, and initEvent routes the login result either to
 * startToMainActivity or to LoginActivity by error code. startToMainActivity asks for user info,
 * then opens the new-user guide or NewMainActivity and finishes this page.
 */
package com.renberia.app.module;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dravavio.adapi.ADAPI;
import com.dravavio.adcontroller.ADManager;
import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.adcontroller.NormalADStrategy;
import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.bean.InputMode;
import com.renberia.app.bean.Sex;
import com.renberia.app.bean.UserPortrait;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.manager.ProtocolManager;
import com.renberia.app.manager.ThirdModuleManger;
import com.renberia.app.manager.ad.ADInfoManger;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.manager.newguide.NewGuideManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.main.MainViewModel;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.user.login.LoadProgressDialog;
import com.renberia.app.module.user.login.LoginActivity;
import com.renberia.app.module.user.login.LoginViewModel;
import com.renberia.app.module.user.login.OneKeyLoginHelper;
import com.renberia.app.module.user.portrait.UserPortraitBusiness;
import com.renberia.app.module.vitality.dialog.ConfirmAndCancelDialog;
import com.renberia.app.utils.SPQueryFirstUtil;
import com.renberia.lib.Global;
import com.renberia.lib.bean.ADInfoBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.bean.ad.SplashAD;
import com.renberia.lib.livedata.StateData;
import com.renberia.lib.module.ad.IADManager;

import java.util.Arrays;
import java.util.UUID;

/**
 * 启动页面
 */
public class LaunchActivity extends BaseActivity {
   private final static String TAG = "LaunchActivity";

   /**
    * Launch ads are rendered into this container, and ad loading is queued on it so that loading
    * runs on the main thread.
    */
   @AutoFindViewId(id = R.id.adContainerView)
   private ViewGroup adContainerView;

   /**
    * Built in onSupportCreate after initEvent, and used only on the logged-in path: it first
    * receives the splash configs, then loads the launch ad.
    */
   private BaseADStrategy adStrategy;

   /**
    * Kept as one Runnable instance so that removeCallbacks can cancel the exact object given to
    * postDelayed. A fresh method reference at each call site would not match the posted one.
    */
   private final Runnable startToMainTask = this::startToMainActivity;

   /**
    * Written only by startToMainActivity and read by the main-data observer, so a main-data
    * success that arrives after navigation was requested tries navigation again.
    */
   private boolean isCanToMain;

   /**
    * Set when the logged-in path's main-data load reports SUCCESS.
    */
   private boolean isLoadMainData;

   private MainViewModel mainViewModel;

   /**
    * Created only on the no-user path, so it stays null on the logged-in path; the null checks
    * before use depend on this.
    */
   LoadProgressDialog mDialog;

   private LoginViewModel loginViewModel;

   /**
    * Assigned on the no-user path and replaced with a fresh instance each time showWeakNetHint
    * runs.
    */
   private ConfirmAndCancelDialog mConfirmAndCancelDialog;

   @Override
   public void onSupportCreate(@Nullable Bundle savedInstanceState) {
      super.onSupportCreate(savedInstanceState);
      // The page-view event is reported only once the agreement has already been accepted and
      // remembered.
      if (LoginManager.Companion.getInstance().isAgreementMemory()) {
         UpdateManager.updateAction("page_view", "page_name", "启动页");
      }
      mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
      loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
      // A second launcher MAIN intent into an existing task finishes here at once, so the task
      // already running is shown instead of a second launch flow.
      if (!isTaskRoot()) {
         Intent intent = getIntent();
         String action = intent.getAction();
         if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
            finish();
            return;
         }
      }
      // The login-state observer is registered before either path runs, so a result from the
      // one-key login started in the agreement dialog is always seen.
      initEvent();
      adStrategy = new NormalADStrategy(getContext(), this);
      if (QiWuService.getInstance().getCurrentUserId() != null) {
         // Only a stored GUIDE_STEP_IDLE is replaced; any other saved guide step is kept for a
         // logged-in user.
         if (NewGuideManager.Companion.getInstance().getCurrentGuideStep() == NewGuideManager.GUIDE_STEP_IDLE) {
            NewGuideManager.Companion.getInstance().saveStep(NewGuideManager.GUIDE_STEP_COMPLETE);
         }
         // Third-party modules are started with the application context only for a user who is
         // already known.
         ThirdModuleManger.Companion.getInstance().init(Global.getContext());
         // When main data succeeds after navigation was already requested, startToMainActivity is
         // called again from here; it opens nothing more once an earlier call has left this page.
         LoginManager.Companion.getInstance().loadMainData(this).observe(this, stateData -> {
            if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
               LogUtils.i(TAG, "主页数据加载完成");
               isLoadMainData = true;
               if (isCanToMain) {
                  startToMainActivity();
               }
            }
         });
         // The splash ad query runs alongside the main-data load; the timeout posted afterwards
         // bounds how long this page waits for it.
         QiWuService.getInstance().getRequestAPI(ADAPI.class).querySplashAD(new APICallback<SplashAD>() {
            @Override
            public void onSuccess(SplashAD splashAD) {
               LogUtils.i(TAG, "splashAD:" + JsonConverter.toJson(splashAD.getConfigs()));
               // Posting onto the container's queue moves the config hand-off and the ad load onto
               // the main thread, whatever thread the callback arrived on.
               adContainerView.post(new Runnable() {
                  @Override
                  public void run() {
                     adStrategy.putADConfig(splashAD.getConfigs());
                     // A one-element array lets the anonymous callbacks below share and replace
                     // the current ad record: onADSuccess or onADError fills it, and the event
                     // listener updates that same object later.
                     ADInfoBean[] adInfo = new ADInfoBean[1];
                     // One ADManager is reused by every createADInfo call made for this ad load.
                     ADManager adManager = new ADManager();
                     adStrategy.loadLaunchAD(adContainerView, new BaseADStrategy.OnTotalADCallback() {
                        @Override
                        public void onADSuccess(ADConfig adConfig, ADResultBean href) {
                           // Once an ad has loaded, the timeout is cancelled so the ad can finish;
                           // navigation then waits for onAdDismiss or onAdSkip.
                           Global.getMainThreadHandler().removeCallbacks(startToMainTask);
                           adInfo[0] = createADInfo(adConfig, adManager);
                           adInfo[0].isLoad = 1;
                           adInfo[0].setEcpm(String.valueOf(href.getEcpm()));
                           adInfo[0].setAd_desc(href.getDesc());
                           ADInfoManger.Companion.getInstance().addADInfo(adInfo[0]);
                           // The first-entry event is sent only while
                           // SPQueryFirstUtil.queryIsFirst returns false for this key; storing
                           // true under the key follows.
                           if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Splash_Ad")) {
                              SPUtils.getInstance().put("Initial_Enter_Splash_Ad", true);
                              UpdateManager.updateAction("Initial_Enter_Splash_Ad");
                           }
                           UpdateManager.updateAction("query_launch_ad", "ad_avaliable", "has_ad");

                        }

                        // A single failure does not navigate. It is only recorded, leaving
                        // navigation to onTotalADError or the timeout.
                        @Override
                        public void onADError(ADConfig adConfig, String message, String code) {
                           UpdateManager.updateAction("query_launch_ad", "ad_avaliable", "no_ad");
                           adInfo[0] = createADInfo(adConfig, adManager);
                           adInfo[0].setCode(code);
                           adInfo[0].setError(message);
                           ADInfoManger.Companion.getInstance().addADInfo(adInfo[0]);
                        }

                        // Every configured ad failed, so the pending timeout is dropped and
                        // navigation happens at once.
                        @Override
                        public void onTotalADError() {
                           Global.getMainThreadHandler().removeCallbacks(startToMainTask);
                           startToMainActivity();
                        }
                     }, new IADManager.OnLaunchADEventListener() {
                        @Override
                        public void onAdShow() {
                           UpdateManager.updateAction("show_splash_ad", "result", "succeed");
                           // Marks the record created in onADSuccess as rendered and exposed, and
                           // sends the same object to updateADInfo.
                           adInfo[0].isRender = 1;
                           adInfo[0].isExposure = 1;
                           ADInfoManger.Companion.getInstance().updateADInfo(adInfo[0]);
                        }

                        @Override
                        public void onAdClicked() {
                           adInfo[0].isClick = 1;
                           ADInfoManger.Companion.getInstance().updateADInfo(adInfo[0]);
                        }

                        // The timeout was cancelled in onADSuccess, so dismissal and skip are what
                        // move the user on after an ad shows.
                        @Override
                        public void onAdDismiss() {
                           startToMainActivity();
                        }

                        @Override
                        public void onAdShowFail(String s, String s1) {
                           // A show failure is only reported; the page moves on when another
                           // callback or the main-data observer calls startToMainActivity.
                           UpdateManager.updateAction("show_splash_ad", "result", "failed");
                        }

                        @Override
                        public void onAdSkip() {
                           startToMainActivity();
                        }
                     });
                  }
               });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
               // Source codes 30001 and 30007 do not navigate here; they wait for the delayed
               // startToMainTask instead. Any other error drops the timeout and leaves at once.
               if (!Arrays.asList("30001", "30007").contains(errorInfo.getSourceCode())) {
                  Global.getMainThreadHandler().removeCallbacks(startToMainTask);
                  startToMainActivity();
                  UpdateManager.updateAction("query_launch_ad", "ad_avaliable", "no_ad");
               }
            }
         });
         // The timeout is read from AppConfigManager in milliseconds. For example, with a value of
         // 3000, no ad success within 3 s means startToMainTask runs, while later ad callbacks may
         // still call startToMainActivity.
         Global.getMainThreadHandler().postDelayed(startToMainTask, AppConfigManager.getInstance().getLoadSplashAdTimeout());
      } else {
         //清除存储的本地新手引导的步骤
         NewGuideManager.Companion.getInstance().clear();
         // The progress dialog cannot be cancelled, and its reload listener shows it again and
         // restarts the main-data load.
         mDialog = new LoadProgressDialog(this);
         mDialog.setCancelable(false);
         mDialog.setOnLoadProgressListener(() -> {
            if (mDialog != null) {
               mDialog.show();
               loadMainData();
            }
         });

         mConfirmAndCancelDialog = new ConfirmAndCancelDialog(this);

         // An anonymous subclass sets up the layout, style and size in its instance initializer,
         // before the chained setters add the texts and listeners.
         new BaseNormalDialog(getContext()) {
            {
               setCustomView(R.layout.layout_login_agreement);
               setStyle(R.style.TranslucentDialog);
               setGravity(Gravity.CENTER);
               // The dialog takes 80% of the screen width, truncated to an int; a 1080 px screen
               // gives 864 px.
               setWidth((int) (ScreenUtils.getScreenWidth() * 0.8f));
               setHeightWrap();
               setCancelable(false);
            }

            @Override
            public void onCreate(@Nullable Bundle savedInstanceState) {
               super.onCreate(savedInstanceState);
               // LinkMovementMethod is what makes the click spans in the content text respond to
               // taps; without it the protocol names would not react.
               contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }
         }.setPositiveText("同意").setPositiveListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog baseDialog) {
               baseDialog.dismiss();
               LogUtils.i("AGREEMENT_COMPLIANCE 改变，UMConfigure.init:");
               // Agreeing starts one-key login. Its result arrives through the observer that
               // initEvent registered, not through this listener.
               loginViewModel.oneKeyLogin(LaunchActivity.this);
            }
         }).setNegativeText("不同意，退出应用").setNegativeListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog baseDialog) {
               baseDialog.dismiss();
               // Declining closes the launch page, so the user goes no further without accepting.
               finish();
            }
         })
            .setTitle("用户协议和隐私政策")
            .setContent(new SpanUtils()
               .append("感谢您信任并使用晓悟互动小说！依据最新法律要求，我们特向您推送文本提示。\n\n在您同意并授权的基础上，我们会依据您使用软件的具体功能收集使用信息，请您仔细阅读并深刻理解")
               .append(String.format("《%s》", ResourceUtils.getString(R.string.qiwu_user_protocol)))
               .setForegroundColor(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary))
               .setClickSpan(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary), false, new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     // The result of the agreement page is ignored. The check event is reported
                     // only if the agreement is already remembered.
                     ProtocolManager.getInstance().startUserAgreementActivity(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean agreement) {

                        }
                     });
                     if (LoginManager.Companion.getInstance().isAgreementMemory()) {
                        UpdateManager.updateAction("Agreement_Check_Usercontent");
                     }
                  }
               })
               .append(ResourceUtils.getString(R.string.qiwu_and))
               .append(String.format("《%s》", ResourceUtils.getString(R.string.qiwu_private_protocol)))
               .setForegroundColor(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary))
               .setClickSpan(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary), false, new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     // Unlike the user-agreement span, this one reports its event based on
                     // isAgreementPrivacy.
                     ProtocolManager.getInstance().startPrivacyAgreementActivity(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean agreement) {

                        }
                     });
                     if (LoginManager.Companion.getInstance().isAgreementPrivacy()) {
                        UpdateManager.updateAction("Agreement_Check_Privacy");
                     }
                  }
               })
               .append("，我们会依法全力保护您的个人信息安全。\n\n如果您已阅读此协议，请点击“同意”后使用我们的产品和服务。")
               .create()).show();
      }
   }

   /**
    * Maps the login state to navigation. SUCCESS goes to startToMainActivity and closes the
    * one-key login page; ERROR hands the code and message to startToLoginActivity. Other statuses
    * are ignored.
    */
   private void initEvent() {
      loginViewModel.getLoginState().observe(this, stateData -> {
         if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
            startToMainActivity();
            LogUtils.e("1111");
            OneKeyLoginHelper.close();
            LogUtils.e("2222");
            LogUtils.i(TAG, "登录成功----");
         } else if (stateData.getStatus() == StateData.DataStatus.ERROR) {
            //失败则跳转
            startToLoginActivity(String.valueOf(stateData.getErrorCode()), stateData.getError());
         }
      });
   }

   /**
    * Chooses what happens for each login error code. For example, "700001" opens LoginActivity
    * with back=true and keeps this page, "1" only shows a toast, "600001" and "600024" do nothing,
    * "700000" only finishes, and any other code opens LoginActivity with back=false and finishes.
    * A null code would fail in the switch.
    */
   private void startToLoginActivity(String code, String msg) {
      LogUtils.e(TAG, "code = " + code + "，msg = " + msg);
      Intent intent = new Intent(this, LoginActivity.class);
      //同意的状态
      intent.putExtra("同意", LoginManager.Companion.getInstance().isAgreementMemory());
      switch (code) {
         case "1":
            ToastUtils.show(msg);
            break;
         case "600001":
         case "600024":
            break;
         case "700000":
            finish();
            break;
         case "700001":
            intent.putExtra("back", true);
            startActivity(intent);
            break;
         case "0":
         case "600002":
         case "600007":
         case "600008":
         case "600009":
         case "600011":
         case "600012":
         case "600015":
         // The listed codes fall through to default and get the same treatment as any unknown
         // code.
         default:
            intent.putExtra("back", false);
            startActivity(intent);
            finish();
            break;
      }
   }

   /**
    * Uses mDialog straight away, so it needs the no-user path, where mDialog is created. A
    * successful guest login reports activation and continues into loadMainData; a failure shows
    * the error and removes the progress dialog.
    */
   private void sendGuestLoginRequest() {

      getRootView().post(() -> mDialog.show());
      QiWuService.getInstance().guestLogin(new APICallback<Void>() {
         @Override
         public void onSuccess(Void obj) {
            LogUtils.i(TAG, "登录成功");
            UpdateManager.updateAction("Guest_Login_Success");
            UpdateManager.updateAction("activate_user", "type", "游客");

            /**mobel激活行为*/
            QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.新ID激活_游客登录);

            loadMainData();
         }

         @Override
         public void onError(ErrorInfo errInfo) {
            ToastUtils.show(errInfo.getInfo());

            //取消进度条
            getRootView().post(() -> {
               if (mDialog != null) {
                  mDialog.dismiss();
               }
            });
         }
      });
   }

   /**
    * 加载主页数据
    */
   private void loadMainData() {
      // A weak-network prompt is scheduled 15 s ahead, and the first emission from the load
      // cancels it.
      getRootView().postDelayed(showWeakNetHintTask, 15000L);
      getRootView().post(() -> {
         // The start time is taken inside the posted block, so the logged duration begins when the
         // load is actually started.
         final long startTime = System.currentTimeMillis();
         LoginManager.Companion.getInstance().loadMainData(LaunchActivity.this).observe(LaunchActivity.this, new Observer<StateData<Boolean>>() {
            @Override
            public void onChanged(StateData<Boolean> o) {
               // Any emission, success or failure, cancels the pending weak-network prompt.
               getRootView().removeCallbacks(showWeakNetHintTask);
               LogUtils.i("LoginManager", "登录耗时:" + (System.currentTimeMillis() - startTime));
               // Continues only when the data is exactly TRUE and a user id now exists; a null or
               // false result, or a missing id, puts the progress dialog into its error state.
               if (Boolean.TRUE.equals(o.getData()) && QiWuService.getInstance().getCurrentUserId() != null) {
                  //记录性别，如果首次走到这里记录性别并且上传性别
                  GuestLoginSucceed();
               } else {
                  LogUtils.i(TAG, "数据加载失败");
                  //报错
                  if (mDialog != null) {
                     mDialog.setLoadingError();
                  }
                  ToastUtils.show("数据加载失败");
               }
            }
         });
      });
   }


   /**
    * Reads the gender-collect switch and decides whether to ask for portrait data. Every branch,
    * including request errors, finally sets /App/AgreementCompliance to true and calls
    * startToMainActivity.
    */
   final void GuestLoginSucceed() {
      //获取是否需要用户填写性别属性
      QiWuService.getInstance().getRequestAPI(AppConfigAPI.class).takeBooleanValue("functionSwitch/genderCollect", new Consumer<Boolean>() {
         @Override
         public void accept(Boolean enable) {
            // A null switch value counts as disabled.
            if (enable != null && enable) {
               //填写过了跳转成功，没有填写打开填写页面
               QiWuService.getInstance().getRequestAPI(MobileAPI.class)
                  .queryUserPortrait(new APICallback<UserPortrait>() {
                     @Override
                     public void onSuccess(UserPortrait href) {
                        LogUtils.i("userPortrait = " + href + (href == null ? "" : "，userPortrait.getSex() = " + href.getSex() + "，userPortrait.getInputMode() = " + href.getInputMode()));
                        // The portrait counts as incomplete when it is null or lacks either sex or
                        // input mode; the collection flow then runs before navigation.
                        if (href == null || href.getSex() == null || href.getInputMode() == null) {
                           UserPortraitBusiness.start(new Consumer<UserPortrait>() {
                              @Override
                              public void accept(UserPortrait href) {
                                 if (href != null) {
                                    // Mute is stored only when the flow returns a portrait, and is
                                    // true exactly when its input mode is text.
                                    RegistryManager.getInstance().put("/App/IsMute", href.getInputMode() == InputMode.文本);
                                 }
                                 RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                                 startToMainActivity();
                              }
                           });
                        } else {
                           RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                           startToMainActivity();
                        }

                     }

                     @Override
                     public void onError(ErrorInfo errInfo) {
                        LogUtils.i("请求失败 " + errInfo.getInfo());
                        RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                        startToMainActivity();
                     }
                  });
            } else {
               //如果没有开，记录默认性别
               QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateUserPortrait(InputMode.语音, Sex.未知, null, new APICallback<Void>() {
                  @Override
                  public void onSuccess(Void obj) {
                     RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                     startToMainActivity();
                  }

                  @Override
                  public void onError(ErrorInfo errInfo) {
                     RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                     startToMainActivity();
                  }
               });
            }
         }
      });
   }


   /**
    * 当数据加载过长，出现弱网提示对话框
    */
   final Runnable showWeakNetHintTask = this::showWeakNetHint;

   /**
    * Builds the weak-network prompt. Cancel closes the page; wait reloads the progress dialog and,
    * unless the page is paused, schedules the prompt again 15 s later.
    */
   private void showWeakNetHint() {

      // Without a context there is nothing to attach the dialog to, so it returns quietly.
      if (getContext() == null) {
         return;
      }
      mConfirmAndCancelDialog = new ConfirmAndCancelDialog(getContext());
      mConfirmAndCancelDialog.setContent("当前网络不稳定，是否继续等待？")
         .setNegativeText("取消")
         .setPositiveText("等待");
      mConfirmAndCancelDialog.setNegativeListener(new BaseDialog.OnDialogClickListener() {
         @Override
         public void onClick(BaseDialog baseDialog) {
            mConfirmAndCancelDialog.dismiss();
            finish();
         }
      });
      mConfirmAndCancelDialog.setPositiveListener(new BaseDialog.OnDialogClickListener() {
         @Override
         public void onClick(BaseDialog baseDialog) {
            mConfirmAndCancelDialog.dismiss();
            if (mDialog != null) {
               mDialog.reload();
            }
            if (!isPause) {
               getRootView().postDelayed(showWeakNetHintTask, 15000L);
            }
         }
      });

      // Showing is posted to the main handler, so it happens on the main thread whatever thread
      // ran this.
      Global.getMainThreadHandler().post(new Runnable() {
         @Override
         public void run() {

            mConfirmAndCancelDialog.show();
         }
      });

   }


   @Override
   public int getLayoutId() {
      return R.layout.layout_launch;
   }


   /**
    * Tracks the foreground state, so a wait choice does not reschedule the weak-network prompt
    * while the page is paused.
    */
   boolean isPause = false;

   @Override
   public void onResume() {
      super.onResume();

      isPause = false;
   }

   @Override
   public void onPause() {
      super.onPause();

      // Pausing hides the progress dialog; its reload listener shows it again later.
      isPause = true;
      if (mDialog != null) {
         mDialog.dismiss();
      }
   }


   /**
    * Builds a splash ad record with a random UUID and the current time. changeAD must run before
    * getLocalAppId so the local id is read for this config's platform.
    */
   private ADInfoBean createADInfo(ADConfig adConfig, ADManager adManager) {
      ADInfoBean adInfoBean = new ADInfoBean();
      adInfoBean.setUuid(UUID.randomUUID().toString());
      adInfoBean.setAdType("Splash");
      adInfoBean.setCreateTime(System.currentTimeMillis());
      adInfoBean.isContains = 1;
      adInfoBean.setAdPlatform(adConfig.getAdPlatformId());
      adInfoBean.setAdAPPId(adConfig.getAdId());
      adManager.changeAD(adConfig.getAdPlatformId());
      adInfoBean.setLocalAdAppId(adManager.getLocalAppId(adConfig.getAdPlatformId()));
      adInfoBean.setThirdAdID(adConfig.getAdId());
      return adInfoBean;
   }

   /**
    * Can run more than once, from the timeout, ad callbacks, main-data load and login. Each call
    * queries user info again; the first success opens the next page and finishes this activity, and
    * a success once it is finishing opens nothing. isCanToMain is set first so a later main-data
    * success also calls this.
    */
   private void startToMainActivity() {

      // Set before the request, so that even if user info fails, a later main-data success still
      // calls this method.
      isCanToMain = true;

      QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
         @Override
         public void onSuccess(UserInfo userInfo) {
            LogUtils.i(TAG, "real startToMainActivity userInfo:" + userInfo);
            // Checks whether the page is finishing, so repeated calls open at most one next
            // screen.
            if (LaunchActivity.this.isFinishing()) {
               return;
            }
            // openNewGuide reports whether it opened the guide; the main page is opened only when
            // it did not, and this page finishes either way.
            boolean openNewGuide = NewGuideManager.Companion.getInstance().openNewGuide(LaunchActivity.this, userInfo);
            LogUtils.i("openNewGuide = " + openNewGuide);
            if (!openNewGuide) {
               LaunchActivity.this.startActivity(new Intent(LaunchActivity.this, NewMainActivity.class));//跳转新首页
            }
            LaunchActivity.this.finish();
         }

         @Override
         public void onError(ErrorInfo errInfo) {
            // Source code 10000 sends the user to LoginActivity. Any other error retries this
            // method after 3000 ms on the background handler, and keeps doing so until a success
            // or a 10000.
            if (Integer.parseInt(errInfo.getSourceCode()) == 10000) {
               startActivity(new Intent(getContext(), LoginActivity.class));
               LaunchActivity.this.finish();
            } else {//重新请求用户数据
               Global.getBackgroundHandler().postDelayed(() -> LaunchActivity.this.startToMainActivity(), 3000);
            }
         }
      });

   }
}
