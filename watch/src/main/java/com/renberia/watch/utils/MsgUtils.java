/*
 * Turns a chat server response into a ChatMsgBean, and turns that bean into the purchase options
 * shown to the user. getChatMsgBean fills the bean from nested JSON, adding extra fields for two
 * response types. getPayBeanList then either builds one option from the bean's own price or, when
 * the bean carries skill prices, asks the price API for one option per card and passes the list to
 * a consumer.
 */
package com.renberia.watch.utils;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.google.gson.Gson;
import com.renberia.watch.activity.chat.ChatMsgBean;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.PayBean;
import com.renberia.watch.bean.PriceInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MsgUtils {
    /**
     * Never returns null. Any parse failure, including a missing data object, lands in the catch,
     * and the bean keeps whatever fields were set before it. optString and optInt give an empty
     * string and 0 for absent keys.
     */
    public static ChatMsgBean getChatMsgBean(String response) {
        ChatMsgBean chatMsgBean = new ChatMsgBean();
        try {
            JSONObject responseObject = new JSONObject(response);
            chatMsgBean.setMsg(responseObject.optString("msg"));
            JSONObject dataObject = responseObject.optJSONObject("data");
            chatMsgBean.setShowedWorkName(dataObject.optString("showedWorkName"));
            chatMsgBean.setPageStatus(dataObject.optInt("pageStatus"));
            chatMsgBean.setResponseType(dataObject.optInt("responseType"));
            chatMsgBean.setSearchResultType(dataObject.optString("search_result_type"));
            // The inner object sits at data.data; without it the bean returns with only the outer
            // fields.
            JSONObject payDataObject = dataObject.optJSONObject("data");
            if (payDataObject == null)
                return chatMsgBean;
            chatMsgBean.setNoCancelText(payDataObject.optBoolean("noCancelText"));
            if (chatMsgBean.getResponseType() == 100091) {
                JSONObject skillPayDataObject = payDataObject.optJSONObject("skillPayData");
                if (skillPayDataObject == null)
                    return chatMsgBean;
                chatMsgBean.setSkillTypeId(skillPayDataObject.optString("skillTypeId"));
                chatMsgBean.setSkillId(skillPayDataObject.optString("skillId"));
                // For this response type, the skill type id replaces the showedWorkName read
                // above.
                chatMsgBean.setShowedWorkName(chatMsgBean.getSkillTypeId());
                chatMsgBean.setSkillPackName(skillPayDataObject.optString("skillPackName"));
                // optString returns the JSON text whether skillPrice is a nested object or a
                // string, and Gson parses that text into the Map.
                chatMsgBean.setSkillPrice(new Gson().fromJson(skillPayDataObject.optString("skillPrice"), Map.class));
            } else if (chatMsgBean.getResponseType() == 10009) {
                JSONObject controlNodePayObject = payDataObject.optJSONObject("controlNodePay");
                if (controlNodePayObject == null)
                    return chatMsgBean;
                chatMsgBean.setPrice(controlNodePayObject.optDouble("price"));
                chatMsgBean.setControlId(controlNodePayObject.optString("controlId"));
                chatMsgBean.setDescription(controlNodePayObject.optString("description"));
                // For this type, the description also replaces the msg read at the top.
                chatMsgBean.setMsg(controlNodePayObject.optString("description"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMsgBean;
    }

    public static void getPayBeanList(ChatMsgBean autoReplyBean, Consumer<List<PayBean>> consumer) {
        Map<String, String> skillPrice = autoReplyBean.getSkillPrice();
        List<PayBean> payBeanList = new ArrayList<>();
        // Null or empty skillPrice means a single option at the bean's own price, returned to the
        // consumer right away; a price of 10 becomes the string 10.0 through String.valueOf.
        if (skillPrice == null || skillPrice.isEmpty()) {
            PayBean payBean = new PayBean();
            payBean.setPrice(String.valueOf(autoReplyBean.getPrice()));
            payBean.setTitle("立即购买");
            payBean.setResponseType(autoReplyBean.getResponseType());
            payBean.setWorkName(autoReplyBean.getShowedWorkName());
            payBeanList.add(payBean);
            consumer.accept(payBeanList);
            return;
        }
        // Only the map keys are sent, each followed by a comma, so keys a and b give a,b, with a
        // trailing comma. The map values are not used.
        StringBuilder skillIds = new StringBuilder();
        for (Map.Entry<String, String> entry : skillPrice.entrySet()) {
            skillIds.append(entry.getKey()).append(",");
        }
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryPriceInfo(skillIds.toString(), new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Builds one PayBean per returned entry, in response order, each tagged with the
                // bean's responseType and showedWorkName.
                List<PriceInfoBean> priceInfoBeanList = JsonConverter.fromJsonArray(response, PriceInfoBean.class);
                for (int i = 0; i < priceInfoBeanList.size(); i++) {
                    PriceInfoBean priceInfoBean = priceInfoBeanList.get(i);
                    PayBean payBean = new PayBean();
                    payBean.setMin(priceInfoBean.getCardTime());
                    payBean.setPrice(String.valueOf(priceInfoBean.getPrice()));
                    payBean.setTitle(priceInfoBean.getCardName());
                    payBean.setResponseType(autoReplyBean.getResponseType());
                    payBean.setWorkName(autoReplyBean.getShowedWorkName());
                    payBeanList.add(payBean);
                }
                consumer.accept(payBeanList);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // The consumer is called on error too, with the list still empty, so callers must
                // handle zero options.
                consumer.accept(payBeanList);
            }
        });
    }

    private static String formatSeconds(int m) {
        String result = m + "分钟卡";
        if (m > 60) {
            int h = m / 60;
            result = h + "小时" + (m % 60) + "分卡";
            if (h > 24) {
                int m1 = h % 24;
                int d = h / 24;
                if (m1 == 0) {
                    result = d + "天卡";
                } else {
                    result = d + "天" + m1 + "小时卡";
                }
            }
        }
        return result;
    }
}
