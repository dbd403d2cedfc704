/*
 * Collects fixed values for the SDK: a version tag, the market app's package name, a user-id file
 * path, and server endpoints for user info, buying, QR pay pages and pay checks. The pay-check
 * endpoint here is the same address that CheckPayAsyncTask posts to directly.
 */
package com.belranex.antsdk;

public class Constants {

    /**
     * The version tag is kept as text, not as a number.
     */
    public static final String SDK_VER = "104";

    public static final String MARKET_PACKAGE_NAME = "com.jx.market";

    public static final String USERID_FILEPATH = "/jx/u.dat";

    //get user info
    public static final String URL_GET_USERINFO = "http://account.sdkvendor.example:9220/ztosserver/account/getuserinfo";

    //购买应用
    public static final String URL_BUY_APP = "http://account.sdkvendor.example:9220/ztosserver/account/buy";

    //根据参数 生成二维码
    public static final String URL_QRCODE = "http://pay.sdkvendor.example/market/pay?uid=";

    //查询应用 是否有权限,是否收费
    public static final String URL_QRCODE_CHECK = "http://market.sdkvendor.example/market/game/check";

    //查询充值结果
    public static final String URL_QRCODE_CHECKPAY = "http://account.sdkvendor.example:9220/ztosserver/account/checkbuy";

    //获取支付地址
    public static final String URL_QRCODE_AMOUNT = "http://account.sdkvendor.example:9220/ztosserver/account/getpayurl";


    /**
     * These three endpoints use a different host and port from the account endpoints above.
     */
    public final static String BUY_GOODS_URL =
            "http://market.sdkvendor.example:7000/aeeserver/buyGoods";

    public final static String GET_MONEY_URL =
            "http://market.sdkvendor.example:7000/aeeserver/getMoney";

    public final static String CHECK_DOWNLAOD_URL =
            "http://market.sdkvendor.example:7000/aeeserver/checkDownload";



}
