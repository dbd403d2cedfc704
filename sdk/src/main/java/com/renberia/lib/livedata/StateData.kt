/*
 * Holds one request's status plus its data or error; each method changes this same object and
 * returns it, so a call chains onto construction.
 */
package com.renberia.lib.livedata

class StateData<T> {
    enum class DataStatus {
        CREATED,
        SUCCESS,
        ERROR,
        LOADING,
        COMPLETE
    }

    var status: DataStatus = DataStatus.CREATED
        private set
    var data: T? = null
        private set
    var error: String? = null
        private set
    var errorCode: Int = -1
        private set

    /**
     * errorCode is not reset here, so an earlier error code stays.
     */
    fun loading(): StateData<T> {
        status = DataStatus.LOADING;
        data = null
        error = null
        return this
    }

    fun success(data: T?): StateData<T> {
        status = DataStatus.SUCCESS
        this.data = data
        error = null
        return this
    }

    fun error(code: Int, error: String?): StateData<T> {
        status = DataStatus.ERROR
        data = null
        errorCode = code
        this.error = error
        return this
    }

    /**
     * Only status changes, so earlier data and error stay readable.
     */
    fun complete(): StateData<T> {
        status = DataStatus.COMPLETE
        return this
    }
}
