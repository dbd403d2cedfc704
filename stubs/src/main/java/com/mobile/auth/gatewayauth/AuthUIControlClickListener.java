// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, not served): the listener for taps on
// the login page, which the app only clears.
package com.mobile.auth.gatewayauth;

public interface AuthUIControlClickListener {
}
