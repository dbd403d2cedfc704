/*
 * Fetches a URL with HTTP GET on a background thread and passes the body, or an empty string for a
 * null response, to userPayListener, which must be set before execute.
 */
package com.belranex.antsdk;

import android.os.AsyncTask;
import android.util.Log;

import com.belranex.android.common.entity.HttpResponse;
import com.belranex.android.common.util.HttpUtils;

public class GetPayUrlAsyncTask extends AsyncTask<String, Void, Object> {

    String httpUrl;
    UserPayListener userPayListener;

    GetPayUrlAsyncTask(String url) {
        httpUrl = url;
    }

    @Override
    protected Object doInBackground(String... strings) {
        HttpResponse res = HttpUtils.httpGet(httpUrl);
        return res == null ? "" : res.getResponseBody();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        Log.d("jx", "result:" + o);
        userPayListener.CallBack((String) o);
    }
}
