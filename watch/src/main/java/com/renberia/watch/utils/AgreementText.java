package com.renberia.watch.utils;

/**
 * The agreement texts the car build shows in its archive screen.
 */
public class AgreementText {

    public static final String USER_AGREEMENT = "用户注册协议：注册和使用本应用即表示你同意本协议。";

    public static final String PRIVACY_POLICY = "隐私协议：本应用只为提供服务收集必要的信息，不会向第三方出售你的个人信息。";
}
