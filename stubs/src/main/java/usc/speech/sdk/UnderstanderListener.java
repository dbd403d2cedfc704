// Stand-in for the Unisound speech SDK (usc.speech.sdk, not served): understander callbacks.
package usc.speech.sdk;

public interface UnderstanderListener {
    void onResult(int type, String jsonResult);

    void onEvent(int type, int arg);

    void onError(int type, String errorMessage);
}
