/*
 * Empty subclass that inherits all WeChat callback handling from WXCallbackActivity unchanged.
 */
package com.dravavio.share.manager;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class BaseWXEntryActivity extends WXCallbackActivity {
}
