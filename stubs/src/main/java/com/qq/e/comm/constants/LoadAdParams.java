// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): extra values sent with a load.
package com.qq.e.comm.constants;

import java.util.HashMap;
import java.util.Map;

public class LoadAdParams {

    private final Map<String, String> devExtra = new HashMap<>();

    public void setDevExtra(Map<String, String> extra) {
        devExtra.clear();
        if (extra != null) devExtra.putAll(extra);
    }

    public Map<String, String> getDevExtra() {
        return devExtra;
    }
}
