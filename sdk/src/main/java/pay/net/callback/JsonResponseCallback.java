/*
 * Parses JSON pay responses on the main thread and routes them to onParsed or onError.
 * handleResponse parses directly when it is already on the main looper; otherwise it posts the
 * parse through a handler bound to that looper. onRawResponse treats a bare body as HTTP 200. A
 * 200 body succeeds only with retcode 0 and errcode 10000. For example, errcode 10000 with retcode
 * 1 yields onError(10000).
 */
package pay.net.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONObject;

public abstract class JsonResponseCallback<T> implements ResultCallback {

    public T result;

    public Handler handler = new Handler(Looper.getMainLooper());

    public abstract Class<T> getDataClass();

    public void onStart() {
    }

    public abstract void onError(int error);

    public abstract void onParsed(T result);

    @Override
    public final void notifyStart() {
        // Always posted, even from the main thread, so onStart runs on a later pass of the main
        // loop.
        handler.post(this::dispatchStart);
    }

    private void dispatchStart() {
        onStart();
    }

    @Override
    public final void onRawResponse(String responseBody) {
        //针对字符串形式的返回值进行统一处理，按 http 200 处理
        handleResponse(200, responseBody);
    }

    @Override
    public final void handleResponse(int resCode, String response) {
        //当前在主线程则直接解析，
        //否则就丢到主线程调用 parseResponse 解析
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            parseResponse(resCode, response);
        } else {
            handler.post(() -> dispatchResponse(resCode, response));
        }
    }

    private void dispatchResponse(int resCode, String response) {
        parseResponse(resCode, response);
    }

    public final void parseResponse(int resCode, String response) {
        // Non-200 codes go straight to onError, so HTTP statuses and business codes share one
        // callback.
        if (resCode == 200) {
            //http响应成功会走到这里
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-numeric errcode or retcode throws here and ends in
                // onError(10001).
                int error = jsonObject.getInt("errcode");
                int status = jsonObject.getInt("retcode");

                String errorMsg;
                if (jsonObject.has("errmsg")) {
                    errorMsg = jsonObject.getString("errmsg");
                }
                boolean isSuccess = status == 0 && error == 10000;
                if (isSuccess) {
                    //业务层正常才走到这里
                    Gson gson = new Gson();
                    result = gson.fromJson(jsonObject.getString("data"), getDataClass());
                    // onParsed runs inside the try, so an exception thrown by the subclass also
                    // becomes onError(10001).
                    onParsed(result);
                } else {
                    //业务层失败
                    onError(error);
                }
            } catch (Exception e) {
                //解析报错
                onError(10001);
            }
        } else {
            //http错误
            onError(resCode);
        }
    }

}
