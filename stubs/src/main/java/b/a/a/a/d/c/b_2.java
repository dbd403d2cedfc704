// Stand-in for the watch vendor's speech SDK (obfuscated b.*, not served): interaction state listener
// with empty defaults.
package b.a.a.a.d.c;

public class b_2 {
    public void onListeningStart() {
    }

    public void onListeningEnd() {
    }

    public void onRecognitionStart() {
    }

    public void onRecognitionEnd() {
    }

    public void onContextInput(String context) {
    }

    public void onContextOutput(String context) {
    }
}
