/*
 * Fetches the text of the user agreement, privacy policy and account-cancellation notice and opens
 * it in AgreementActivity. Each query method passes a config key to queryProtocolContent. That
 * method looks up a string for the key through AppConfigAPI, runs it through
 * DictionaryManager.translate, and hands the result to an HttpFileMapping rooted in the external
 * app files directory. The mapped file is then read into a string on a cached worker. The start
 * methods build on the queries: on success they launch the activity with a title and the text and
 * report true to their Consumer, and on error they report false and log.
 */
package com.renberia.app.manager;

import androidx.core.util.Consumer;

import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.FileIOUtils;
import com.dravavio.tool.utils.HttpFileMapping;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.app.module.other.agreement.AgreementActivity;

import java.io.File;

/**
 * <p>
 * 管理用户协议，隐私政策，账号注销须知的协议加载、展示问题
 */
public class ProtocolManager {
    private static final String TAG = "ProtocolManager";
    /**
     * The mapping points at the ProtocolContent folder under the external app files path; all
     * three document kinds share this one mapping.
     */
    private final HttpFileMapping fileMapping;
    private static ProtocolManager mProtocolManagerInstance;

    private ProtocolManager() {
        fileMapping = new HttpFileMapping(PathUtils.getExternalAppFilesPath() + File.separatorChar + "ProtocolContent");
    }

    /**
     * Double-checked lazy creation: the outer check skips locking once the instance exists, and
     * the inner check stops two threads that both saw null from each building one.
     */
    public static ProtocolManager getInstance() {
        if (null == mProtocolManagerInstance) {
            synchronized (ProtocolManager.class) {//同步锁
                if (null == mProtocolManagerInstance) {
                    mProtocolManagerInstance = new ProtocolManager();
                }
            }
        }
        return mProtocolManagerInstance;
    }

    //查询用户协议内容地址
    public void queryUserProtocolContent(APICallback<String> callBack) {
        queryProtocolContent(callBack, "agreement/user/url");
    }

    //查询隐私政策内容地址
    public void queryPrivateProtocolContent(APICallback<String> callBack) {
        queryProtocolContent(callBack, "agreement/privacy/url");
    }

    //查询注销APP内容地址
    public void queryLogOffProtocolContent(APICallback<String> callBack) {
        queryProtocolContent(callBack, "accountCancel/notice/url");
    }

    public void startUserAgreementActivity(Consumer<Boolean> consumer) {
        queryUserProtocolContent(new APICallback<String>() {
            @Override
            public void onSuccess(String content) {
                startAgreementActivity(ResourceUtils.getString(R.string.qiwu_user_protocol), content);
                // true is reported right after the launch call is made, not once the screen has
                // appeared.
                consumer.accept(true);
            }

            @Override
            public void onError(ErrorInfo error) {
                // A download failure arrives here as an ErrorInfo; the caller gets only false, and
                // the info goes to the log.
                consumer.accept(false);
                LogUtils.i(error.getInfo());
            }
        });
    }

    public void startPrivacyAgreementActivity(Consumer<Boolean> consumer) {
        queryPrivateProtocolContent(new APICallback<String>() {
            @Override
            public void onSuccess(String content) {
                startAgreementActivity(ResourceUtils.getString(R.string.qiwu_private_protocol), content);
                consumer.accept(true);
            }

            @Override
            public void onError(ErrorInfo error) {
                consumer.accept(false);
                LogUtils.i(error.getInfo());
            }
        });
    }

    public void startLogOffAgreementActivity(Consumer<Boolean> consumer) {
        queryLogOffProtocolContent(new APICallback<String>() {
            @Override
            public void onSuccess(String content) {
                // Unlike the other two titles, this one is a literal rather than a string
                // resource, so it does not change with the app's locale.
                startAgreementActivity("晓悟互动小说账号注销须知", content);
                consumer.accept(true);
            }

            @Override
            public void onError(ErrorInfo error) {
                consumer.accept(false);
                LogUtils.i(error.getInfo());
            }
        });
    }

    /**
     * The file text goes under Content, with ResType txt telling the screen how to show it.
     */
    private void startAgreementActivity(String title, String content) {
        ActivityUtils.startActivity(//启动协议Activity
                BundleUtil.newBuilder()
                        .putString("Title", title)//标题
                        .putString("Content", content)//内容
                        .putString("ResType", "txt")//资源类型
                        .build(),
                AgreementActivity.class
        );//跳转
    }


    /**
     * path is a config key, not a URL: key, then stored value, then translated value, then local
     * file, then text. The caller's onSuccess is reached only after every async step and the file
     * read succeed.
     */
    private void queryProtocolContent(APICallback<String> callBack, String path) {
        QiWuService.getInstance()//从分发平台查询到指定链接
                .getRequestAPI(AppConfigAPI.class)
                .takeStringValue(path, new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        DictionaryManager.getInstance()
                                .translate(s, new Consumer<String>() {
                                    @Override
                                    public void accept(String s) {
                                        fileMapping.take(s, new HttpFileMapping.OnDownloadCallback() {
                                            @Override
                                            public void onDownloadSuccess(File file) {
                                                //读取已下载的文件内容
                                                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
                                                    @Override
                                                    public String doInBackground() throws Throwable {
                                                        return FileIOUtils.readFile2String(file);
                                                    }

                                                    @Override
                                                    public void onSuccess(String result) {
                                                        callBack.onSuccess(result);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onDownloadProgress(float progress) {

                                            }

                                            @Override
                                            public void onDownloadError(String code, String msg) {
                                                // The download's code and msg are wrapped together
                                                // with TAG into an ErrorInfo for the caller.
                                                callBack.onError(new ErrorInfo(code, null, TAG, msg));
                                            }
                                        });
                                    }
                                });
                    }
                });
    }
}
