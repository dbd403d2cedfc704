// Stand-in for the Umeng push SDK's agoo callback (org.android.agoo.common, not served with the rest).
package org.android.agoo.common;

public interface CallBack {
    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
