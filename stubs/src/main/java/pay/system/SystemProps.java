// Stand-in for the watch platform's system property reader (pay.system, not served): reads Android's
// system properties.
package pay.system;

import android.os.SystemProperties;

public final class SystemProps {

    private SystemProps() {
    }

    public static String getProperty(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }
}
