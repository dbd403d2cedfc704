// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): where a share goes.
package com.xtc.shareapi.share.sharescene;

public abstract class Scene {
}
