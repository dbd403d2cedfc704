// Stand-in for the belranex common library (com.belranex.android.common, not served): emptiness checks.
package com.belranex.android.common.util;

import org.json.JSONObject;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    public static boolean isEmpty(JSONObject object) {
        return object == null || object.length() == 0;
    }
}
