// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): extra values sent with a load.
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {

    public void setDevExtra(Map<String, String> extra) {
    }
}
