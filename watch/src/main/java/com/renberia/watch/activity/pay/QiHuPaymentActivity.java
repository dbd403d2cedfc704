/*
 * Shows a payment screen for the chat message passed in the "chatMsgBean" extra. It fetches page
 * settings for the message's shown work name, loads a long image, may play an audio prompt, then
 * fills a one-row grid with pay options from MsgUtils. Tapping an option creates an order through
 * OrderAPI, stores the returned ID in the PayBean and hands it to QihooPay. The pay callback opens
 * PayResultActivity through the result launcher, and that screen's result is passed back to this
 * activity's caller before it finishes. The root view's tag is shared state: true means a new
 * order may be started.
 */
package com.renberia.watch.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.qihoo.paycenter.PayType;
import com.qihoo.paycenter.QihooPay;
import com.qihoo.paycenter.callback.QihooPayCallBack;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.PayResultActivity;
import com.renberia.watch.activity.chat.ChatMsgBean;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.DefaultPayBean;
import com.renberia.watch.bean.PayBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.AudioUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.MsgUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

public class QiHuPaymentActivity extends BaseActivity {
    //长图
    @AutoFindViewId(id = R.id.ivLongImage)
    private ImageView ivLongImage;
    //Volume toggle area.
    @AutoFindViewId(id = R.id.flVolume)
    private View flVolume;
    //Element indicating volume.
    @AutoFindViewId(id = R.id.cbVolume)
    private CompoundButton cbVolume;
    //支付选项列表
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;
    /**
     * Registered in onSupportCreate and used by startPyaResult; its callback copies
     * PayResultActivity's result code and data onto this activity and then finishes it, so the
     * payment outcome flows back to whoever started this screen.
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncher;


    @Override
    public int getLayoutId() {
        return R.layout.activity_qi_hu_payment;
    }


    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();

        // Cast without a type check, so the caller must put a ChatMsgBean under this key; it is
        // final because the async callbacks and the adapter below still use it after this method
        // returns.
        final ChatMsgBean chatMsgBean = (ChatMsgBean) bundle.getSerializable("chatMsgBean");

        // The Activity Result API requires registration before the activity is started, which is
        // why this happens during creation and not inside startPyaResult.
        mActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        setResult(result.getResultCode(), result.getData());
                        finish();
                    }

        });

        // Opens the order guard before any option exists; the click handler casts this tag to
        // boolean, so it must be set here or the first tap would fail.
        getRootView().setTag(true);

        // The request is asynchronous, so the image, audio and options only appear once the
        // settings answer arrives.
        payPageSetting(chatMsgBean);
        UmengUtils.onEvent("PAYMENT_01_ENTER");

        //设置是否是debug
        QihooPay.setDebug(true);
    }

    /**
     * Asks WatchAPI for the "payPageSettingQiHu" hints for this work name. A non-null answer is
     * rendered on the UI thread; a null answer or an error closes the screen and shows a toast, so
     * options are never shown without settings.
     */
    private void payPageSetting(ChatMsgBean chatMsgBean) {
        WatchAPI watchAPI = QiWuService.getInstance().getRequestAPI(WatchAPI.class);
        watchAPI.queryDispatchHints("payPageSettingQiHu", chatMsgBean.getShowedWorkName(), new APICallback<DefaultPayBean>() {
            @Override
            public void onSuccess(DefaultPayBean defaultPayBean) {
                if (defaultPayBean != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setData(chatMsgBean, defaultPayBean);
                        }
                    });

                } else {
                    finish();
                    ToastUtils.show("配置中心数据为空");
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                finish();
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });
    }

    /**
     * Starts the audio prompt first, then loads the main image and builds the option list. RGB_565
     * decoding uses two bytes per pixel instead of four, halving memory for the long image kept at
     * its original size, and DiskCacheStrategy.ALL caches both the source and the decoded result.
     */
    private void setData(final ChatMsgBean chatMsgBean, DefaultPayBean defaultPayBean) {
        playAudioUrl(defaultPayBean);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        String mainUrl = defaultPayBean.getMainUrl();
        // Glide is bound to the application object, so this request is not tied to the activity's
        // lifecycle.
        Glide.with(App.getInstance()).setDefaultRequestOptions(requestOptions).load(mainUrl).into(ivLongImage);
        setListData(chatMsgBean);
    }

    /**
     * MsgUtils delivers the options through a callback, and the work is posted to the root view so
     * the RecyclerView is only touched on the UI thread. An empty list leaves the grid without an
     * adapter.
     */
    private void setListData(final ChatMsgBean chatMsgBean) {
        MsgUtils.getPayBeanList(chatMsgBean, new Consumer<List<PayBean>>() {
            @Override
            public void accept(List<PayBean> payBeans) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (payBeans.isEmpty()) {
                            return;
                        }
                        // Disables split touches so two fingers cannot press two options at the
                        // same time.
                        recyclerView.setMotionEventSplittingEnabled(false);
                        // One column per option keeps every option in a single row; with three
                        // options the span count is 3.
                        recyclerView.setLayoutManager(new GridLayoutManager(QiHuPaymentActivity.this, payBeans.size()));
                        recyclerView.setAdapter(new CommonAdapter<PayBean>(payBeans) {
                            @Override
                            protected Object getItemView(int viewType) {
                                return R.layout.item_pay;
                            }

                            @Override
                            protected void onItemViewConvert(CommonViewHolder holder, final PayBean payBean, final int position) {
                                View llItemLayout = holder.getView(R.id.llItemLayout);
                                TextView tvTitle = holder.getTextView(R.id.tvTitle);
                                TextView tvPrice = holder.getTextView(R.id.tvPrice);
                                TextView tvText = holder.getTextView(R.id.tvText);

                                // Response type 100091 shows a separate title and a price prefixed
                                // with ¥, and every other type shows only the title in tvText;
                                // createOrderId branches on the same value.
                                if (chatMsgBean.getResponseType() == 100091) {
                                    tvTitle.setVisibility(View.VISIBLE);
                                    tvPrice.setVisibility(View.VISIBLE);
                                    tvText.setVisibility(View.GONE);
                                    tvTitle.setText(payBean.getTitle());
                                    tvPrice.setText("¥" + payBean.getPrice());
                                } else {
                                    tvTitle.setVisibility(View.GONE);
                                    tvPrice.setVisibility(View.GONE);
                                    tvText.setVisibility(View.VISIBLE);
                                    tvText.setText(payBean.getTitle());
                                }

                                // Styling depends on list size and position: one option gets the
                                // plain button background; two get left and right pieces, the
                                // right one in the main colour; three get left, middle and right
                                // pieces, all white. For four or more options this code sets no
                                // colour or background.
                                if (payBeans.size() == 1) {
                                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                    tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                    llItemLayout.setBackground(ContextCompat.getDrawable(QiHuPaymentActivity.this, R.drawable.selector_button));
                                } else if (payBeans.size() == 2) {
                                    if (position == 0) {
                                        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                        tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                        llItemLayout.setBackground(ContextCompat.getDrawable(QiHuPaymentActivity.this, R.drawable.selector_pay_left));
                                    } else {
                                        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.colorMain));
                                        tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.colorMain));
                                        llItemLayout.setBackground(ContextCompat.getDrawable(QiHuPaymentActivity.this, R.drawable.selector_pay_right));
                                    }

                                } else if (payBeans.size() == 3) {
                                    switch (position) {
                                        case 0:
                                            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                            tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                            llItemLayout.setBackground(ContextCompat.getDrawable(QiHuPaymentActivity.this, R.drawable.selector_pay_left));
                                            break;
                                        case 1:
                                            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                            tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                            llItemLayout.setBackground(ContextCompat.getDrawable(QiHuPaymentActivity.this, R.drawable.selector_pay_middle));
                                            break;
                                        case 2:
                                            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                            tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                            llItemLayout.setBackground(ContextCompat.getDrawable(QiHuPaymentActivity.this, R.drawable.selector_pay_right_3));
                                            break;
                                    }
                                }

                                // Click path: check the tag, close it, create the order, and
                                // reopen it from createOrderId's callback once the request has
                                // answered.
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The root view's tag guards against creating several orders at once
                                        if ((boolean) (getRootView().getTag())) {
                                            getRootView().setTag(false);
                                            createOrderId(chatMsgBean, payBean, new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean result) {
                                                    // Both success (true) and error (false) land here;
                                                    // the value is ignored and the guard is reopened
                                                    // either way.
                                                    getRootView().setTag(true);
                                                }
                                            });
                                        }
                                    }
                                });
                                FastClickUtils.hookViewClick(holder.itemView, 700);
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Creates an order on the server and, on success, stores its ID in the PayBean before calling
     * startPay, which reads the ID back from the bean. Type 100091 orders by skill ID, skill type
     * ID and the option's getMin value; other types use the shown work name, the message's price
     * as a string and its control ID. cleanListener may be null and is called last on both paths.
     */
    private void createOrderId(ChatMsgBean chatMsgBean, PayBean payBean, Consumer<Boolean> cleanListener) {
        if (chatMsgBean.getResponseType() == 100091) {
            OrderAPI watchAPI = QiWuService.getInstance().getRequestAPI(OrderAPI.class);
            watchAPI.createOrder(chatMsgBean.getSkillId(), chatMsgBean.getSkillTypeId(), payBean.getMin(), new DelayDialogCallbackHelper<String>(QiHuPaymentActivity.this) {
                @Override
                public void onSuccess(String orderID) {
                    super.onSuccess(orderID);
                    payBean.setOrderID(orderID);
                    startPay(payBean);
                    if (cleanListener != null) {
                        cleanListener.accept(true);
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    super.onError(errorInfo);
                    ToastUtils.showLong(errorInfo.getInfo());
                    if (cleanListener != null) {
                        cleanListener.accept(false);
                    }
                }
            });
        } else {
            OrderAPI watchAPI = QiWuService.getInstance().getRequestAPI(OrderAPI.class);
            watchAPI.createChatOrder(chatMsgBean.getShowedWorkName(), String.valueOf(chatMsgBean.getPrice()), chatMsgBean.getControlId(), new DelayDialogCallbackHelper<String>(QiHuPaymentActivity.this) {

                @Override
                public void onSuccess(String orderID) {
                    super.onSuccess(orderID);
                    payBean.setOrderID(orderID);
                    // Runs before cleanListener, so the guard stays closed until the pay request
                    // has been made or its exception reported.
                    startPay(payBean);
                    if (cleanListener != null) {
                        cleanListener.accept(true);
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    super.onError(errorInfo);
                    ToastUtils.showLong(errorInfo.getInfo());
                    if (cleanListener != null) {
                        cleanListener.accept(false);
                    }
                }
            });
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates what getIntent returns later; the chat message read in onSupportCreate is
        // not reloaded.
        setIntent(intent);
    }

    //开启支付
    private void startPay(PayBean payBean) {
        // Passes the stored order ID, a title made of a fixed prefix plus the option title, the
        // option's price and PayType.WEIXIN; the outcome arrives through qihooPayCallBack.
        try {
            QihooPay.requestPayCode(payBean.getOrderID(), "小悟故事-" + payBean.getTitle(), payBean.getPrice(), PayType.WEIXIN, "[]", qihooPayCallBack);

        } catch (final Exception e) {
            // The exception text is shown through a post to the root view so the toast is created
            // on the UI thread; the caller's cleanListener still reopens the guard afterwards.
            getRootView().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(QiHuPaymentActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }

    }

    //接口说明：下单-启动支付结果；
    private final QihooPayCallBack qihooPayCallBack = new QihooPayCallBack() {
        // Both outcomes open PayResultActivity and only the flag differs; the string argument is
        // not used.
        @Override
        public void onPaySuccess(String s) {
            startPyaResult(true);
        }

        @Override
        public void onPayFailed(String s, int i) {
            // The failure code is shown as a toast after the result screen has been launched.
            startPyaResult(false);
            ToastUtils.showLong("错误码：" + i);
        }


    };

    /**
     * Passes the outcome under "isPaySuccess"; the launcher's callback later finishes this
     * activity with whatever result PayResultActivity returns.
     */
    private void startPyaResult(boolean isPaySuccess) {
        Bundle bundle = BundleUtil.newBuilder().putBoolean("isPaySuccess", isPaySuccess).build();
        Intent intent = new Intent(QiHuPaymentActivity.this, PayResultActivity.class);
        intent.putExtras(bundle);
        mActivityResultLauncher.launch(intent);
    }


    /**
     * Plays the settings' audio prompt through the queue TTS engine. An empty URL hides the volume
     * area and plays nothing. Otherwise the screen is kept on, the volume area shown, and playback
     * starts 50 ms later unless the activity is finishing by then; any play mode other than "1"
     * hides the area and releases the screen-on state when playback completes.
     */
    private void playAudioUrl(DefaultPayBean bean) {
        if (bean == null) {
            return;
        }
        final String audioUrl = bean.getAudioUrl();
        if (TextUtils.isEmpty(audioUrl)) {
            flVolume.setVisibility(View.GONE);
            return;
        }
        //唤醒屏幕
        switchScreenOn(true);
        flVolume.setVisibility(View.VISIBLE);
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!QiHuPaymentActivity.this.isFinishing()) {
                    QiWuVoice.getInstance()
                            .getQueueTTSPlayEngine()
                            .startByUrl(CollectionUtils.newArrayList(audioUrl), new OnQueueTTSPlayListener() {
                                @Override
                                public void onQueueTTSPlayComplete() {
                                    // play mode "1" loops the audio
                                    if ("1".equals(bean.getPlayMode())) {
                                        // Each loop re-posts a fresh 50 ms start and keeps the
                                        // screen on again; only the isFinishing check or the
                                        // engine stop in onSupportDestroy ends the cycle.
                                        playAudioUrl(bean);
                                    } else {
                                        // Posted to flVolume so the view and screen changes run on
                                        // the UI thread.
                                        flVolume.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                //隐藏播放器
                                                flVolume.setVisibility(View.GONE);
                                                //改屏幕常亮(false)
                                                switchScreenOn(false);
                                            }
                                        });

                                    }
                                }

                                @Override
                                public void onIndexTTSPlayBegin(int i, int i1, String s) {

                                }
                            });
                }
            }
        }, 50);
    }


    /**
     * Tapping anywhere in the volume area toggles cbVolume, and checked means muted;
     * onSupportDestroy relies on this to unmute.
     */
    @Override
    protected void initListener() {
        super.initListener();
        flVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbVolume.performClick();
            }
        });
        cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AudioUtils.mute(QiHuPaymentActivity.this);
                } else {
                    AudioUtils.unMute(QiHuPaymentActivity.this);
                }
            }
        });
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses the prompt while the screen is hidden; onResume calls startCurrentPlay to
        // continue it.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first resume, before any audio has been queued by playAudioUrl.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().startCurrentPlay();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Undoes the mute applied by a checked cbVolume so leaving the screen does not leave sound
        // muted.
        if (cbVolume.isChecked()) {
            AudioUtils.unMute(QiHuPaymentActivity.this);
        }
        // Stopping the engine also ends a looping prompt started with play mode "1".
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
    }


}
