/*
 * Order and payment client on BaseAPI that looks up orders and flower prices, creates goods, skill
 * and chat orders, requests an alipay or wxpay prepay for an order, confirms payment and pages
 * through order lists. Creation calls POST a JSON body, and lookups GET with a parameter Map. The
 * three list helpers all pass through queryOrderList with a fixed state code.
 */
package com.dravavio.storyapi.order;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAPI extends BaseAPI {

    public OrderAPI(QiWuService service) {
        super(service);
    }

    /**
     * 根据订单id生查询订单详细信息
     */
    public String queryOrderInfo(String orderId, APICallback<OrderInfo> callback) {
        // The same order/skill URL serves this GET lookup and the POSTs in createOrder and
        // createChatOrder; only the method and body differ.
        String url = concatRequestURL("/api/v2/sdk/order/skill");

        Map map = new HashMap();
        map.put("orderId", orderId);
        return request("GET", url, true, null, map, null, true, OrderInfo.class, callback);
    }


    public String queryFlowerPrice(String workName, APICallback<Price> callback) {
        String url = concatRequestURL("/api/jiaoyou/v1/flower/price");

        Map map = new HashMap();
        map.put("workName", workName);
        return request("GET", url, true, null, map, null, true, Price.class, callback);
    }

    public String queryOrderId(String workId, String goodsName, String goodsType, String unitPrice, int number, APICallback<String> callback) {
        String url = concatRequestURL("/api/v2/sdk/order/goods");

        Map map = new HashMap();
        map.put("workId", workId);
        map.put("goodsName", goodsName);
        map.put("goodsType", goodsType);
        map.put("unitPrice", unitPrice);
        // unitPrice travels as the caller's string and number as a JSON number; the reply is
        // decoded as a plain String.
        map.put("number", number);
        return request("POST", url, true, null, null, mapToJsonString(map), true, String.class, callback);
    }

    /**
     * 根据技能创建订单
     */
    public String createOrder(String skillId, String skillTypeId, String cardTime, APICallback<String> callback) {
        String url = concatRequestURL("/api/v2/sdk/order/skill");

        Map map = new HashMap();
        map.put("skillId", skillId);
        map.put("skillTypeId", skillTypeId);
        map.put("cardTime", cardTime);
        return request("POST", url, true, null, null, mapToJsonString(map), true, String.class, callback);
    }

    /**
     * 陪聊创建订单
     */
    public String createChatOrder(String skillName, String price, String quantity, APICallback<String> callback) {
        String url = concatRequestURL("/api/v2/sdk/order/skill");

        Map map = new HashMap();
        map.put("skillName", skillName);
        map.put("price", price);
        // The quantity argument is sent under the key node, not quantity.
        map.put("node", quantity);
        return request("POST", url, true, null, null, mapToJsonString(map), true, String.class, callback);
    }


    /**
     * 后台创建支付宝预支付订单
     */
    public String prepayALi(String idForAll, String mode, APICallback<String> callback) {
        String url = concatRequestURL("/api/v2/payment/alipay/prepay");

        Map map = new HashMap();
        map.put("idForAll", idForAll);
        map.put("mode", mode);
        // prepayALi and prepayWX differ only in path: both pass idForAll and mode as GET
        // parameters and return the reply as a String.
        return request("GET", url, true, null, map, null, true, String.class, callback);
    }
    public String prepayWX(String idForAll, String mode, APICallback<String> callback) {
        String url = concatRequestURL("/api/v2/payment/wxpay/prepay");

        Map map = new HashMap();
        map.put("idForAll", idForAll);
        map.put("mode", mode);
        return request("GET", url, true, null, map, null, true, String.class, callback);
    }

    /**
     * 后台创建预支付订单
     *
     * @param payWay      "WX" or "ALI"
     * @param discountIds 选中的优惠券id, comma separated, may be empty
     */
    public String prePay(String orderId, String payWay, String discountIds, APICallback<String> callback) {
        // Only the exact, case-sensitive value "WX" selects the wxpay path; anything else,
        // including "wx" or null, falls to alipay.
        String url = concatRequestURL("WX".equals(payWay) ? "/api/v2/payment/wxpay/prepay" : "/api/v2/payment/alipay/prepay");

        Map map = new HashMap();
        map.put("idForAll", orderId);
        map.put("mode", "APP");
        // discountIds is sent only when non-empty, so prePay("o1", "WX", "", cb) sends idForAll=o1
        // and mode=APP to the wxpay path with no discountIds.
        if (discountIds != null && !discountIds.isEmpty()) map.put("discountIds", discountIds);
        return request("GET", url, true, null, map, null, true, String.class, callback);
    }

    /**
     * 确认支付
     */

    public String confirmPay(String orderId, APICallback<OrderConfirm> callback) {
        String url = concatRequestURL("/api/v2/sdk/order/pay/confirm");

        Map map = new HashMap();
        map.put("orderId", orderId);
        return request("GET", url, true, null, map, null, true, OrderConfirm.class, callback);
    }

    /**
     * 查询失效的订单列表
     *
     * @param lastId   订单id
     * @param pageSize 每页条数
     */
    public String queryOverdueOrderList(String lastId, Integer pageSize, APICallback<List<OrderListItem>> callback) {
        // State "3" here and "1" in queryUnpaidOrderList are the codes listed in queryOrderList's
        // javadoc; the all-orders variant passes null, so no state is sent.
        return queryOrderList("3", lastId, pageSize, callback);
    }

    /**
     * 查询未支付的订单
     *
     * @param lastId   订单id
     * @param pageSize 每页条数
     */
    public String queryUnpaidOrderList(String lastId, Integer pageSize, APICallback<List<OrderListItem>> callback) {
        return queryOrderList("1", lastId, pageSize, callback);
    }

    /**
     * 查询所有的订单
     *
     * @param lastId   订单id
     * @param pageSize 每页条数
     */
    public String queryAllOrderList(String lastId, Integer pageSize, APICallback<List<OrderListItem>> callback) {
        return queryOrderList(null, lastId, pageSize, callback);
    }


    /**
     * 查询订单
     *
     * @param state    订单状态：1-未支付，3-失效，不传默认查询所有
     * @param lastId   订单id
     * @param pageSize 每页条数
     */
    public String queryOrderList(String state, String lastId, Integer pageSize, APICallback<List<OrderListItem>> callback) {
        String url = concatRequestURL("/api/v2/sdk/order");
        Map map = new HashMap();
        // Each filter is added only when non-null, which is why pageSize is an Integer:
        // queryAllOrderList(null, 20, cb) sends pageSize=20 alone.
        if (state != null) {
            map.put("state", state);
        }
        if (lastId != null) {
            map.put("lastId", lastId);
        }
        if (pageSize != null) {
            map.put("pageSize", pageSize);
        }
        // The reply is decoded as a list of OrderListItem with no page metadata.
        return request("GET", url, true, null, map, null, true, getListType(OrderListItem.class), callback);
    }
}
