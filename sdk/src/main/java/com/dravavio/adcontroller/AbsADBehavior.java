/*
 * Defines the contract that each ad platform implements: init, launch, insert, reward and
 * info-stream loading, binding a result to a view, and releasing a result. Factories create
 * subclasses with the Context that is kept here. That Context is also passed again to init.
 * Requests arrive as ADRequestBean and results come back through IADManager callbacks.
 */
package com.dravavio.adcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;

public abstract class AbsADBehavior {
    private Context context;

    public AbsADBehavior(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }


    /**
     * Called by ADBehaviorFactory right after construction and before any load method, with the
     * same Context the constructor received.
     */
    public abstract void init(Context context);
    public abstract String getAppId();
    public abstract void loadLaunchAD(ViewGroup adParent,
                                      ADRequestBean adRequestBean,
                                      IADManager.OnADCallback onADCallback,
                                      IADManager.OnLaunchADEventListener eventListener);

    public abstract void loadInsertAD(ViewGroup adParent,
                                      ADRequestBean adRequestBean,
                                      IADManager.OnADCallback onADCallback,
                                      IADManager.OnInsertADEventListener eventListener);

    public abstract void loadRewardAD(Activity activity,
                                      ADRequestBean adRequestBean,
                                      IADManager.OnADCallback onADCallback,
                                      IADManager.IRewardAdListener eventListener);

    public abstract void requestInfoAD(ViewGroup adParent,
                                      ADRequestBean adRequestBean,
                                      IADManager.OnADCallback onADCallback,
                                      IADManager.OnInfoADEventListener eventListener);


    public abstract void bindADObjToView(ADResultBean adResultBean, ViewGroup adParent);

    public abstract void onDestroy(ADResultBean adResultBean);

    /**
     * Reads one value from the application's manifest meta-data. It returns an empty string if the
     * package cannot be found.
     */
    public String getMetaDataInApp(String key){
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        String strMsg = "";
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key (null) into the text "null", not into an empty
            // string. Non-string values come back as their toString form.
            strMsg = String.valueOf(ai.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strMsg;
    }
}
