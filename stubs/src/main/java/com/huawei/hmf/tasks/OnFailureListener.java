// Stand-in for Huawei HMS tasks (com.huawei.hmf.tasks, not served): a task's failure.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
