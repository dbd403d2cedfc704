package com.renberia.download;

/**
 * Events of one download task, named by the task id that DownloadManager.addDownload returned.
 */
public interface DownloadProgressListener {

    void pending(int taskId);

    void progress(int taskId, int total, int progress);

    void completed(int taskId);

    void error(int taskId, Throwable e);
}
