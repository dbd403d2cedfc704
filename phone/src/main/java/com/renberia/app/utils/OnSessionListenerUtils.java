/*
 * Lets several OnSessionListener callbacks receive one session's events as if they were a single
 * listener. addToFirst and addToLast return a new array one slot longer than the given varargs,
 * with the extra listener placed at the front or at the back. concat then wraps such an array in
 * one listener that forwards each callback, with its arguments unchanged, to every element in
 * array order. The position of a listener in the array therefore decides which one hears each
 * event first. concat keeps a reference to the array it is given rather than making its own copy.
 */
package com.renberia.app.utils;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwusession.SessionManager.ACCESS;
import com.dravavio.qiwusession.SessionManager.OnSessionListener;
import com.dravavio.qiwusession.SessionManager.STEP;

import java.util.List;
import java.util.Map;

public class OnSessionListenerUtils {
    /**
     * Example: given A and listeners [B, C], length is 3 and ret starts as [A, null, null].
     * arraycopy then fills slots 1 and 2, giving [A, B, C]. With no varargs the result is just
     * [A]. A null listener is stored as it is, while a null array passed in place of the varargs
     * throws NullPointerException at .length.
     */
    public static OnSessionListener[] addToFirst(OnSessionListener onSessionListener, OnSessionListener... onSessionListeners) {
        int length = onSessionListeners.length + 1;
        OnSessionListener[] ret = new OnSessionListener[length];
        ret[0] = onSessionListener;
        System.arraycopy(onSessionListeners, 0, ret, 1, onSessionListeners.length);

        return ret;
    }

    /**
     * Works like addToFirst, but copies the existing listeners into slots 0 to n-1 and puts the
     * new one at index n, so [B, C] plus A gives [B, C, A].
     */
    public static OnSessionListener[] addToLast(OnSessionListener onSessionListener, OnSessionListener... onSessionListeners) {
        int length = onSessionListeners.length + 1;
        OnSessionListener[] ret = new OnSessionListener[length];
        System.arraycopy(onSessionListeners, 0, ret, 0, onSessionListeners.length);
        ret[onSessionListeners.length] = onSessionListener;

        return ret;
    }

    /**
     * The returned listener holds the caller's array itself, so later writes into that array
     * change who is notified. Listeners are called one after another on the calling thread. If one
     * throws, the exception propagates and the listeners after it in the array miss that event. A
     * null element throws NullPointerException when the loop reaches it.
     */
    public static OnSessionListener concat(final OnSessionListener... onSessionListeners) {
        return new OnSessionListener() {
            @Override
            public void onRecognizeBegin(Map<STEP, Map<ACCESS, Object>> resultPool) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onRecognizeBegin(resultPool);
                }
            }

            // Every callback below repeats this same loop, so ordering and exception behaviour are
            // identical for all event types.
            @Override
            public void onVolumeChanged(int volume) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onVolumeChanged(volume);
                }
            }

            @Override
            public void onSpeechBegin() {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onSpeechBegin();
                }
            }

            @Override
            public void onSpeechEnd() {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onSpeechEnd();
                }
            }

            @Override
            public void onRecognizePartial(String s) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onRecognizePartial(s);
                }
            }

            @Override
            public void onRecognizeResult(Map<STEP, Map<ACCESS, Object>> resultPool, String sourceResult) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onRecognizeResult(resultPool, sourceResult);
                }
            }

            @Override
            public void onRecognizeError(Map<STEP, Map<ACCESS, Object>> resultPool, ErrorInfo errorInfo) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onRecognizeError(resultPool, errorInfo);
                }
            }

            @Override
            public void onRecognizeIntercept(ACCESS intercept, Map<STEP, Map<ACCESS, Object>> resultPool) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onRecognizeIntercept(intercept, resultPool);
                }
            }

            @Override
            public void onUnderstandBegin(Map<STEP, Map<ACCESS, Object>> resultPool) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onUnderstandBegin(resultPool);
                }
            }

            @Override
            public void onUnderstandResult(Map<STEP, Map<ACCESS, Object>> resultPool, ChatMessage chatMessage) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onUnderstandResult(resultPool, chatMessage);
                }
            }

            @Override
            public void onUnderstandError(Map<STEP, Map<ACCESS, Object>> resultPool, ErrorInfo errorInfo) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onUnderstandError(resultPool, errorInfo);
                }
            }

            @Override
            public void onUnderstandIntercept(ACCESS intercept, Map<STEP, Map<ACCESS, Object>> resultPool) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onUnderstandIntercept(intercept, resultPool);
                }
            }

            @Override
            public void onQueueDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> resultPool, List<Dialogue> dialogueList) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onQueueDialoguePlayBegin(resultPool, dialogueList);
                }
            }

            @Override
            public void onIndexDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> resultPool, List<Dialogue> playedList, int index) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onIndexDialoguePlayBegin(resultPool, playedList, index);
                }
            }

            @Override
            public void onQueueDialoguePlayComplete(Map<STEP, Map<ACCESS, Object>> resultPool, List<Dialogue> playedList) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onQueueDialoguePlayComplete(resultPool, playedList);
                }
            }

            @Override
            public void onQueueDialoguePlayIncomplete(int index) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onQueueDialoguePlayIncomplete(index);
                }
            }

            @Override
            public void onQueueDialoguePlayIntercept(ACCESS intercept, Map<STEP, Map<ACCESS, Object>> resultPool) {
                for (OnSessionListener listener : onSessionListeners) {
                    listener.onQueueDialoguePlayIntercept(intercept, resultPool);
                }
            }
        };
    }
}
