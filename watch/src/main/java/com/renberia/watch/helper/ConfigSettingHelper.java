/*
 * Caches three boolean flags from the server's config settings in one shared instance. query()
 * fetches them through the request API, and the getters return the values from the last successful
 * fetch. The setters can overwrite any flag between queries, and the next successful query
 * replaces them again.
 */
package com.renberia.watch.helper;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.ConfigSettingBean;

/**
 * Enum singleton caching three server flags. All are false until a query succeeds.
 */
public enum ConfigSettingHelper {
    INSTANCE;
    private boolean isStaminaPay;

    private boolean isStaminaRetain;

    private boolean isPayPointRetain;

    public boolean isStaminaPay() {
        return isStaminaPay;
    }

    public void setStaminaPay(boolean staminaPay) {
        isStaminaPay = staminaPay;
    }

    public boolean isStaminaRetain() {
        return isStaminaRetain;
    }

    public void setStaminaRetain(boolean staminaRetain) {
        isStaminaRetain = staminaRetain;
    }

    public boolean isPayPointRetain() {
        return isPayPointRetain;
    }

    public void setPayPointRetain(boolean payPointRetain) {
        isPayPointRetain = payPointRetain;
    }


    /**
     * On success all three flags are overwritten together. On error the previous values are kept.
     */
    public void query(final Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryConfigSetting(new APICallback<ConfigSettingBean>() {
            @Override
            public void onSuccess(ConfigSettingBean payTemplateBean) {
                // Two flags come from the stamina check section and one from the pay point check
                // section of the response.
                isStaminaRetain = payTemplateBean.getStaminaCheck().getStaminaRetainLogin();
                isStaminaPay = payTemplateBean.getStaminaCheck().getStaminaPay();
                isPayPointRetain = payTemplateBean.getPayPointCheck().getPayPointRetainLogin();
                if (consumer != null) {
                    // The consumer only ever receives true, and only on success.
                    consumer.accept(true);
                }

            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }
}
