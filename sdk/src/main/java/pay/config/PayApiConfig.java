/*
 * httpsEnabled is read once at class load: it is true only when the property exceeds zero, and a
 * missing property counts as 0. Two request paths follow.
 */
package pay.config;

import com.dramerix.kids.framework.property.WolfOSProperties;

public class PayApiConfig {
    public final static boolean httpsEnabled = WolfOSProperties.getInt("persist.sys.scheme_https", 0) > 0;

    public static String payInfoPath = "/thirdOrder/getPayInfo";

    public static String orderResultPath = "/thirdOrder/getOrderResult";
}
