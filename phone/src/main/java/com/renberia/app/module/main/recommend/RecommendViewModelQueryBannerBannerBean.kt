/*
 * Gson TypeToken subclass that carries the BannerBean type for Gson deserialization.
 */
package com.renberia.app.module.main.recommend

import com.google.gson.reflect.TypeToken
import com.renberia.app.bean.BannerBean

class RecommendViewModelQueryBannerBannerBean : TypeToken<BannerBean>() {

}
