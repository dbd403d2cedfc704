/*
 * Gson TypeToken subclass that carries the ActivityCycleConfigBean type, so Gson can parse that
 * config object.
 */
package com.renberia.app.module.main.recommend

import com.google.gson.reflect.TypeToken
import com.renberia.app.manager.config.bean.ActivityCycleConfigBean

class RecommendViewModelQueryEngamementBannerBannerBean : TypeToken<ActivityCycleConfigBean>() {

}
