/*
 * Connects the app to a speech engine reached through a_2 and relays its events to one
 * SbcSpeechStateCallback held by a single shared instance. initEngine stores the callback, gives
 * a_2.h a readiness listener, then calls b.a.a.a.b.a_2.e. When that listener reports readiness, it
 * passes a relay listener to a_2.f().M and reports initSuccess. Each relayed event checks the
 * stored callback for null, so the callback can be replaced or cleared at any time.
 * startInteraction and stopInteraction call j0 and k0 on a_2.f(), and in the initEngine path every
 * text output triggers stopInteraction before it is forwarded.
 */
package com.renberia.watch.manager;

import android.app.Application;

import b.a.a.a.a_2;
import b.a.b.e.b_2;

import com.quavador.integrate.contract.speech.GeneralWakeUp;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.utils.LogUtil;

public class SbcSpeechRecognizer {

    private static final String TAG = "TianqingVoiceManager";
    /**
     * The only receiver of relayed events; while it is null, events still arrive from the engine
     * listeners but are dropped here.
     */
    private SbcSpeechStateCallback mSbcSpeechStateCallback;

    /**
     * The JVM initializes this holder, and so builds the instance, only on the first getInstance
     * call and only once.
     */
    static class Hold {
        static final SbcSpeechRecognizer instance = new SbcSpeechRecognizer();
    }

    public static SbcSpeechRecognizer getInstance() {
        return Hold.instance;
    }

    private SbcSpeechRecognizer() {
    }

    /**
     * The callback is stored first, so events raised during start-up already reach it; each call
     * also creates new listeners for a_2.h.
     */
    public void initEngine(Application application, SbcSpeechStateCallback sbcSpeechStateCallback) {
        LogUtil.info(TAG, "initEngine");
        setSbcSpeechStateCallback(sbcSpeechStateCallback);
        a_2.h(application, new b_2() {
            @Override
            public void onSpeechReady() {
                LogUtil.info(TAG, "onSpeechReady: 语音准备就绪");
                // The relay listener is created and passed to a_2.f().M only after readiness is
                // reported, and again on every reboot notification.
                a_2.f().M(new b.a.a.a.d.c.b_2() {
                    @Override
                    public void onListeningStart() {
                        super.onListeningStart();
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onListeningStart();
                        }
                    }

                    @Override
                    public void onListeningEnd() {
                        super.onListeningEnd();
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onListeningEnd();
                        }
                    }

                    @Override
                    public void onRecognitionStart() {
                        super.onRecognitionStart();
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onRecognitionStart();
                        }
                    }

                    @Override
                    public void onRecognitionEnd() {
                        super.onRecognitionEnd();
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onRecognitionEnd();
                        }
                    }


                    @Override
                    public void onContextInput(String context) {
                        super.onContextInput(context);
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onContextInput(context);
                        }
                    }

                    @Override
                    public void onContextOutput(String context) {
                        super.onContextOutput(context);
                        // Calls stopInteraction before the text reaches the callback, so k0 has
                        // already been invoked when onContextOutput runs; the listener built in
                        // initAsr skips this step.
                        stopTianQingSpeech();
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onContextOutput(context);
                        }
                    }
                });
                // Reported after M has received the relay listener, so it fires again each time
                // onSpeechRebooted re-runs this method.
                if (mSbcSpeechStateCallback != null) {
                    mSbcSpeechStateCallback.initSuccess();
                }
            }

            // Reuses onSpeechReady, so after a reboot a fresh relay listener goes to M and
            // initSuccess is reported again.
            public void onSpeechRebooted() {
                LogUtil.info(TAG, "onSpeechRebooted: 语音重启");
                onSpeechReady();
            }
        });
        b.a.a.a.b.a_2.e(application);
    }

        /**
         * Alternative start-up that takes its application from ProjectApplication.getInstance().
         * Its ready handler first passes two GeneralWakeUp objects to a_2.f().a0, then registers
         * the same kind of relay listener. It reports no initSuccess and does not stop interaction
         * on output.
         */
        private void initAsr() {
        LogUtil.info(TAG, "initAsr");
        a_2.h(ProjectApplication.getInstance(), new b_2() {
            @Override
            public void onSpeechReady() {
                LogUtil.info(TAG, "onSpeechReady: 语音准备就绪"+Thread.currentThread().getName());

                a_2.f().a0(new GeneralWakeUp("你好小悟", "ni hao xiao wu", "0.30", new String[]{"在的", "我在"}), new GeneralWakeUp("小悟你好", "xiao wu ni hao", "0.30", new String[]{"在的", "我在"}));
                a_2.f().M(new b.a.a.a.d.c.b_2() {
                    @Override
                    public void onListeningStart() {
                        super.onListeningStart();
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onListeningStart();
                        }
                    }

                    @Override
                    public void onListeningEnd() {
                        super.onListeningEnd();
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onListeningEnd();
                        }
                    }

                    @Override
                    public void onRecognitionStart() {
                        super.onRecognitionStart();
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onRecognitionStart();
                        }
                    }

                    @Override
                    public void onRecognitionEnd() {
                        super.onRecognitionEnd();
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onRecognitionEnd();
                        }
                    }


                    @Override
                    public void onContextInput(String context) {
                        super.onContextInput(context);
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onContextInput(context);
                        }
                    }

                    @Override
                    public void onContextOutput(String context) {
                        super.onContextOutput(context);
                        if (mSbcSpeechStateCallback != null) {
                            mSbcSpeechStateCallback.onContextOutput(context);
                        }
                    }
                });
            }

            public void onSpeechRebooted() {
                LogUtil.info(TAG, "onSpeechRebooted: 语音重启");
                onSpeechReady();
            }
        });
        b.a.a.a.b.a_2.e(ProjectApplication.getInstance());
    }


    /**
     * Works on whatever a_2.f() returns; this class does not check that initEngine or initAsr has
     * run first.
     */
    public void startInteraction() {
        a_2.f().j0();
    }

    public void stopInteraction() {
        a_2.f().k0("bcSpeechRecognizer");
    }

    /**
     * Private alias for stopInteraction, called from the initEngine relay listener on each text
     * output.
     */
    private void stopTianQingSpeech() {
        stopInteraction();
    }


    public void setSbcSpeechStateCallback(SbcSpeechStateCallback SbcSpeechStateCallback) {
        this.mSbcSpeechStateCallback = SbcSpeechStateCallback;
    }

    public interface SbcSpeechStateCallback {

        /**
         * Called once per ready or reboot notification in the initEngine path only.
         */
        void initSuccess();

        void onListeningStart();

        void onListeningEnd();

        void onRecognitionStart();

        void onRecognitionEnd();

        void onContextInput(String context);

        void onContextOutput(String context);
    }
}
