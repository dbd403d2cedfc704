/*
 * Delivers app, activity and camera focus changes on a thread of the client's choosing; a client
 * subclasses this class and overrides the three on* methods. The public callback field is a Binder
 * receiver. When a caller invokes it, it packs the strings into an Object[] and posts a Message to
 * this listener's Handler, with the matching LISTEN_ constant as the message code. The Handler
 * runs on the given Looper, unpacks the array and calls the override on that Looper's thread. The
 * receiver refers to the listener only weakly, so after the listener is collected, incoming events
 * are dropped.
 */
package qihoo.platform;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

/**
 * platform暴露注册监听时间的类
 *
 */

public class PlatformStateListener {
    /**
     * 不监听任何事件 The callback's event type define: not listen any platform event ...
     */
    public static final int LISTEN_NONE = 0x00;
    /**
     * 监听app焦点更变 The callback's event type
     * define:app focus change event ...
     */
    public static final int LISTEN_APP_FOCUS_CHANGE = 0x01;
    /**
     * 监听app 的activity 焦点更变 The callback's event type define:activity focus
     * change event ...
     */
    public static final int LISTEN_ACTIVITY_FOCUS_CHANGE = 0x02;
    /**
     * 监听camera焦点更变
     * The callback's event type define:camera/camera2 focus change event
     */
    public static final int LISTEN_CAMERA_FOCUS_CHANGE = 0x04;

    /**
     * Bound to the constructor's Looper, so every override call runs on that Looper's thread
     * rather than on the Binder thread.
     */
    private final Handler mHandler;
    /**
     * Created during field initialization, before the constructor body assigns mHandler; send
     * reads mHandler only when an event arrives.
     */
    public IPlatformStateListener callback = new IPlatformStateListenerStub(this);

    public PlatformStateListener() {
        // Looper.myLooper() is null on a thread that has not prepared a Looper, so this
        // constructor needs a thread that has one, such as the main thread; otherwise pass a
        // Looper explicitly.
        this(Looper.myLooper());
    }

    public PlatformStateListener(Looper looper) {
        mHandler = new Handler(looper) {

            @Override
            public void handleMessage(Message msg) {
                // The LISTEN_ constants double as message codes, and any other code is ignored.
                // The type and length checks match the arrays that send builds: one element for
                // app focus and two for activity and camera.
                switch (msg.what) {
                    case LISTEN_APP_FOCUS_CHANGE: {
                        if (msg.obj != null && msg.obj instanceof Object[]) {
                            Object[] objs = (Object[]) msg.obj;
                            if (objs.length >= 1) {
                                String pkName = null;
                                if (objs[0] != null) {
                                    // A null package name stays null instead of being turned into
                                    // a string.
                                    pkName = objs[0].toString();
                                }
                                onAppFocusChanged(pkName);
                            }
                        }
                    }
                    break;
                    case LISTEN_ACTIVITY_FOCUS_CHANGE: {
                        if (msg.obj != null && msg.obj instanceof Object[]) {
                            Object[] objs = (Object[]) msg.obj;
                            if (objs.length >= 2) {
                                String pkName = null;
                                if (objs[0] != null) {
                                    pkName = objs[0].toString();
                                }
                                String activityName = null;
                                if (objs[1] != null) {
                                    activityName = objs[1].toString();
                                }
                                onActivityFocusChanged(pkName, activityName);
                            }
                        }
                    }
                    break;
                    case LISTEN_CAMERA_FOCUS_CHANGE: {
                        if (msg.obj != null && msg.obj instanceof Object[]) {
                            Object[] objs = (Object[]) msg.obj;
                            if (objs.length >= 2) {
                                String pkName = null;
                                if (objs[0] != null) {
                                    pkName = objs[0].toString();
                                }
                                String activityName = null;
                                if (objs[1] != null) {
                                    activityName = objs[1].toString();
                                }
                                // The second element reaches the camera override under the
                                // activityName parameter, as the receiver packed it.
                                onCameraFocusChanged(pkName, activityName);
                            }
                        }
                    }
                    break;
                }
            }
        };
    }

    /**
     * 应用切换焦点 App focus change
     *
     * @param pkName app pakage name
     */
    public void onAppFocusChanged(String pkName) {
    }

    /**
     * 应用内Activity切换 App activity change
     *
     * @param pkName       package name
     * @param activityName 应用内Activit名称 activity name in package
     */
    public void onActivityFocusChanged(String pkName, String activityName) {
    }

    public void onCameraFocusChanged(String pkName, String activityName) {
    }

    /**
     * Binder callback that forwards events to the listener's handler thread.
     */
    private static class IPlatformStateListenerStub extends IPlatformStateListener.Stub {

        /**
         * A weak reference, so this Binder object, which another process can keep referenced, does
         * not keep the listener and its Handler alive.
         */
        private final WeakReference<PlatformStateListener> mPlatformStateListenerRefs;

        public IPlatformStateListenerStub(PlatformStateListener listener) {
            this.mPlatformStateListenerRefs = new WeakReference<PlatformStateListener>(
                    listener);
        }

        /**
         * The callers below always pass 0 for arg1 and arg2, so the payload travels only in obj.
         * sendToTarget queues the message on the listener's Handler, and the Binder thread returns
         * without waiting for the override to run.
         */
        private void send(int what, int arg1, int arg2, Object obj) {
            PlatformStateListener listener = mPlatformStateListenerRefs.get();
            if (listener != null) {
                Message.obtain(listener.mHandler, what, arg1, arg2, obj)
                        .sendToTarget();
            }
        }

        @Override
        public void onAppFocusChanged(String pkName) throws RemoteException {
            // Wrapping the argument in Object[] gives the handler one shape for all three events,
            // and a null pkName survives as a null element.
            send(LISTEN_APP_FOCUS_CHANGE, 0, 0, new Object[]{pkName});
        }

        @Override
        public void onActivityFocusChanged(String pkName,
                                           String activityName) throws RemoteException {
            send(LISTEN_ACTIVITY_FOCUS_CHANGE, 0, 0, new Object[]{pkName,
                    activityName});
        }

        @Override
        public void onCameraFocusChanged(String pkName, String activityName)
                throws RemoteException {
            send(LISTEN_CAMERA_FOCUS_CHANGE, 0, 0, new Object[]{pkName,
                    activityName});
        }

    }

}
