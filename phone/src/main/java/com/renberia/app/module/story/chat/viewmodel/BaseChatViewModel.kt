/*
 * Saves a chat configuration as JSON in local storage and reads it back for subclasses.
 * saveChatConfig serializes the bean with GsonUtil and writes it under the key "ChatConfigBean" on
 * an IO coroutine in viewModelScope. It therefore returns before the write finishes. getChatConfig
 * reads the same key on the calling thread, so a read made right after a save may still return the
 * earlier value.
 */
package com.renberia.app.module.story.chat.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ChatConfigBean
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseChatViewModel : BaseViewModel() {

    /**
     * Open so subclasses can set their own log tag; only getChatConfig's log line uses it.
     */
    open var TAG = "BaseChatViewModel"

    /**
     * 保存用户设置
     */
    protected fun saveChatConfig(chatConfigBean: ChatConfigBean) {
        //保存用户设置
        viewModelScope.launch(Dispatchers.IO) {
            LogUtils.i("saveChatConfig:${GsonUtil.toJson(chatConfigBean)}")
            LocalDataManager.getInstance().save("ChatConfigBean", GsonUtil.toJson(chatConfigBean))
        }
    }

    /**
     * 获取用户设置
     */
    protected fun getChatConfig(): ChatConfigBean {
        try {
            val chatConfigBeanStr = LocalDataManager.getInstance().get("ChatConfigBean")
            LogUtils.i(TAG, "getChatConfig:${chatConfigBeanStr}")
            if (!TextUtils.isEmpty(chatConfigBeanStr)) {
                // The TypeToken captures ChatConfigBean as the target type for Gson's parsing.
                val type = object : TypeToken<ChatConfigBean>() {}.type
                return GsonUtil.fromJson(chatConfigBeanStr, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A blank stored value or any exception while reading or parsing falls back to a
        // default-constructed ChatConfigBean.
        return ChatConfigBean()
    }
}
