/*
 * Checks on a background thread whether a purchase went through. doInBackground posts a JSON body
 * built from the pay info and returns the raw response body, and onPostExecute hands that string
 * to userPayListener on the main thread. userPayListener must be set before execute, because
 * onPostExecute calls it without a null check.
 */
package com.belranex.antsdk;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belranex.android.common.entity.HttpRequest;
import com.belranex.android.common.entity.HttpResponse;
import com.belranex.android.common.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPayAsyncTask extends AsyncTask<String, Void, Object> {
    AntPayInfo antPayInfo;
    String httpUrl;
    UserPayListener userPayListener;

    CheckPayAsyncTask(AntPayInfo payInfo) {
        antPayInfo = payInfo;
    }

    @Override
    protected Object doInBackground(String... strings) {
        JSONObject object = new JSONObject();
        try {
            // The user id must be a decimal integer string; otherwise parseInt throws
            // NumberFormatException, which this catch does not handle.
            object.put("watch_userid", Integer.parseInt(antPayInfo.getAntUserId()));
            // When the product id is empty, the app extension value is sent as the bought item
            // instead.
            object.put("buyitem", TextUtils.isEmpty(antPayInfo.getProductId()) ? antPayInfo.getAppExt() : antPayInfo.getProductId());
            object.put("package", antPayInfo.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpResponse res = HttpUtils.httpPostJson(new HttpRequest("http://account.sdkvendor.example:9220/ztosserver/account/checkbuy", object));
        // A null response is turned into an empty string rather than passed on.
        return res == null ? "" : res.getResponseBody();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        userPayListener.CallBack((String) o);
    }
}
