// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the options a Builder gives a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public int shadowBgColor = 0x7f000000;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public SimpleCallback callback;
}
