/*
 * Each post sends a new StateData through postValue, which delivers it on the main thread, while
 * state updates at once on the calling thread.
 */
package com.renberia.lib.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 说明:LiveData
 */
class StateLiveData<T> : MutableLiveData<StateData<T>>() {

    var state = StateData.DataStatus.CREATED

    fun postLoading() {
        postValue(StateData<T>().loading())
        state = StateData.DataStatus.LOADING
    }

    fun postError(code: Int, throwable: String?) {
        postValue(StateData<T>().error(code, throwable))
        state = StateData.DataStatus.ERROR
    }

    fun postSuccess(data: T) {
        postValue(StateData<T>().success(data))
        state = StateData.DataStatus.SUCCESS
    }

    /**
     * The posted StateData keeps its default null data and error.
     */
    fun postComplete() {
        postValue(StateData<T>().complete())
        state = StateData.DataStatus.COMPLETE
    }

}
