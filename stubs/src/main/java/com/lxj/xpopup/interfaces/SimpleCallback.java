// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: what a popup tells its screen.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {

    public void onDismiss(BasePopupView popupView) {
    }
}
