// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): share to the watch chat.
package com.xtc.shareapi.share.sharescene;

public class Chat extends Scene {
}
