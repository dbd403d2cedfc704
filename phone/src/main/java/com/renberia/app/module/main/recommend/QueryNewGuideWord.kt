package com.renberia.app.module.main.recommend

import com.renberia.app.bean.NewGuideWordBean
import com.renberia.app.manager.newguide.NewGuideManager

/**
 * 查询引导语资源
 */
suspend fun queryNewGuideWord(): List<NewGuideWordBean>? = NewGuideManager.getInstance().queryNewGuideWord()
