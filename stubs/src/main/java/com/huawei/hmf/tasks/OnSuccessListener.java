// Stand-in for Huawei HMS tasks (com.huawei.hmf.tasks, not served): a task's success.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
