// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: what a popup tells its screen.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {

    public void onDismiss(BasePopupView popupView) {
    }

    /** True when the callback handled back itself: the popup then stays. */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
