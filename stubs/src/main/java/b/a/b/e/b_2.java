// Stand-in for the watch vendor's speech SDK (obfuscated b.*, not served): engine ready listener.
package b.a.b.e;

public abstract class b_2 {
    public abstract void onSpeechReady();

    public void onSpeechRebooted() {
    }
}
