// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, not served): the look of the login page.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
}
