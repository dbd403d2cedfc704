// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): share to the friends' moments.
package com.xtc.shareapi.share.sharescene;

public class Moment extends Scene {
}
