/*
 * Builds payment requests for the pay API and sends them, one method per product kind: a work, a
 * flower and a game, using product ids "1", "3" and "2". Each method reuses a single shared
 * Request and creates a new PayApiManager for the given context. It takes the app id and openId
 * from XTC_AuthLoginManager and the order id and price from the static orderId and totalFee. It
 * then serializes a one-item product list to JSON and sends the request. The caller must set
 * orderId and totalFee, and the login must already have filled openId, before calling. Otherwise
 * whatever those statics hold is sent, and orderId starts as null and totalFee as 0.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.renberia.watch.R;
import com.renberia.watch.entity.GameSkillEntity;
import com.renberia.watch.utils.JsonUtils;
import com.renberia.watch.utils.AppContextUtil;
import com.xtc.payapi.contact.ProductInfo;
import com.xtc.payapi.contact.SendPayMesToXTC;
import com.xtc.payapi.paymanager.PayApiManager;

import java.math.BigDecimal;
import java.util.ArrayList;

public class XTC_PayManager {
    private static XTC_PayManager instance;

    public PayApiManager payApiManager;
    /**
     * This object is created on first use and then kept, and each call overwrites every field it
     * sets.
     */
    public SendPayMesToXTC.Request req;
    /**
     * This prefix goes in front of every title and product name sent.
     */
    public String ProductNamePrefix="晓悟故事-";

    public static XTC_PayManager getInstance() {
        if (instance == null)
            instance = new XTC_PayManager();
        return instance;
    }

    //用于支持支付的钱
    public static double totalFee;

    //订单Id
    public static String orderId;

    /**
     * Pays for a work. The title is the prefix, then the work name, "-" and the author name, and
     * the check code comes from the entity.
     */
    public void InitPay(Context mcontext, GameSkillEntity mEntity) {

        if (req == null) {
            req = new SendPayMesToXTC.Request();
        }
        payApiManager = new PayApiManager(mcontext);
        req.appId = XTC_AuthLoginManager.appId;//应用id
        req.orderId = orderId;//订单Id
        req.openId = XTC_AuthLoginManager.openId;//用户openID
        req.checkCode = mEntity.getCheckCode();//支付验证码
        // The logo bitmap is decoded again on every call.
        req.setThumbImage(BitmapFactory.decodeResource(AppContextUtil.getResources(), R.mipmap.app_logo));//图标
        // Formatting with %.2f and then parsing rounds to two decimals, e.g. totalFee 9.9 becomes
        // 9.90 and 9.999 becomes 10.00.
        req.totalPrice =new BigDecimal(String.format("%.2f", totalFee));
        req.describeTitle =ProductNamePrefix+mEntity.getWorkName()+"-" +mEntity.getAuthorName();

        // The list always holds one item, quantity 1, priced the same as totalPrice, and it is
        // sent as a JSON string in productInfos.
        ArrayList<ProductInfo> arrayList = new ArrayList<>();
        ProductInfo productInfo =new ProductInfo();
        productInfo.setProductId("1");//商品Id
        productInfo.setProductName(ProductNamePrefix+mEntity.getWorkName());//商品名
        productInfo.setPrice(new BigDecimal(String.format("%.2f", totalFee)));//商品价格
        productInfo.setNumber(1);//商品数量
        arrayList.add(productInfo);
        req.productInfos = JsonUtils.toJson(arrayList);

        // The method returns nothing about the outcome of the payment.
        payApiManager.sendRequestToXTC(req);
    }

    /**
     * Same flow for a flower, with a fixed title, the flower icon and a check code supplied by the
     * caller.
     */
    public void InitFlower(Context mcontext, String CheckCode) {
        if (req == null) {
            req = new SendPayMesToXTC.Request();
        }
        payApiManager = new PayApiManager(mcontext);
        req.appId = XTC_AuthLoginManager.appId;//应用id
        req.orderId = orderId;//订单
        req.openId = XTC_AuthLoginManager.openId;//用户openID
        req.checkCode = CheckCode;//支付验证码
        req.setThumbImage(BitmapFactory.decodeResource(AppContextUtil.getResources(), R.mipmap.ic_flower));//图标
        req.totalPrice =new BigDecimal(String.format("%.2f", totalFee));
        req.describeTitle =ProductNamePrefix+"鲜花";

        ArrayList<ProductInfo> arrayList = new ArrayList<>();
        ProductInfo productInfo =new ProductInfo();
        productInfo.setProductId("3");//商品Id
        productInfo.setProductName(ProductNamePrefix+"鲜花");//商品名
        productInfo.setPrice(new BigDecimal(String.format("%.2f", totalFee)));//商品价格
        productInfo.setNumber(1);
        arrayList.add(productInfo);
        req.productInfos = JsonUtils.toJson(arrayList);
        payApiManager.sendRequestToXTC(req);
    }

    /**
     * Same flow for a game, where the title and product name are built from workname and the icon
     * is the app logo.
     */
    public void InitPayGame(Context mcontext, String CheckCode,String workname) {
        if (req == null) {
            req = new SendPayMesToXTC.Request();
        }
        payApiManager = new PayApiManager(mcontext);
        req.appId = XTC_AuthLoginManager.appId;//应用id
        req.orderId = orderId;//订单
        req.openId = XTC_AuthLoginManager.openId;//用户openID
        req.checkCode = CheckCode;//支付验证码
        req.setThumbImage(BitmapFactory.decodeResource(AppContextUtil.getResources(), R.mipmap.app_logo));//图标
        req.totalPrice =new BigDecimal(String.format("%.2f", totalFee));
        req.describeTitle =ProductNamePrefix+workname;

        ArrayList<ProductInfo> arrayList = new ArrayList<>();
        ProductInfo productInfo =new ProductInfo();
        productInfo.setProductId("2");//商品Id
        productInfo.setProductName(ProductNamePrefix+workname);//商品名
        productInfo.setPrice(new BigDecimal(String.format("%.2f", totalFee)));//商品价格
        productInfo.setNumber(1);
        arrayList.add(productInfo);
        req.productInfos = JsonUtils.toJson(arrayList);
        payApiManager.sendRequestToXTC(req);
    }

}
