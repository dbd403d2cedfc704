/*
 * Wraps an OkGo StringCallback and turns raw response text into typed callbacks. T is read by
 * reflection from the subclass, network and cache successes both go through analyzeData, and the
 * progress, error and after events are forwarded to hooks that subclasses can override.
 * analyzeData first reads the common envelope as a BaseEntity and reports it to the success
 * listener, if one is set. Retcodes 0, 50107 and 50100 count as normal; for any other code it
 * toasts the message, logs the user out on 20002, 30002 or 181001, and calls onError. It still
 * delivers the body afterwards. Requests must be given the object returned by getCallback.
 */
package com.renberia.watch.net;

import android.text.TextUtils;

import com.lzy.okgo.request.BaseRequest;
import com.renberia.watch.common.User;
import com.renberia.watch.entity.BaseEntity;
import com.renberia.watch.utils.GenericTypeUtil;
import com.renberia.watch.utils.JsonUtils;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 网络请求返回的回调
 *
 */
public abstract class PresenterCallback<T> {

	public static final String TAG = "PresenterCallback";

	private com.lzy.okgo.callback.StringCallback mStringCallback;
	private OnSuccessListener mOnSuccessListener;
	private OnErrorListener mOnErrorListener;
	private OnFailedListener mOnFailedListener;
    /**
     * When false, retcode messages are not toasted.
     */
    public boolean showToast = true;
	private boolean isLoadMore;
	private boolean isListData;

	private onCheckStateListener mOnCheckStateListener;//特殊业务逻辑处理
	private String mLastId;

	public boolean isPrintLog() {
		return true;
	}

	public boolean isInspect() {
		return true;
	}

	public boolean isShowToast() {
		return showToast;
	}


	/**
	 * T is resolved from the concrete subclass through getClass(), so the subclass must fix the
	 * type argument.
	 */
	protected PresenterCallback() {
		//通过反射取得泛型的真实类型
		final Type type = GenericTypeUtil.getGenericType(getClass());
		// analyzeData uses the package of this raw class to choose between passing the raw string
		// and parsing the JSON.
		final Class clazz = GenericTypeUtil.getRawClass(getClass());
		mStringCallback = new com.lzy.okgo.callback.StringCallback() {
			@Override
			public void onBefore(BaseRequest request) {
				super.onBefore(request);
				PresenterCallback.this.onBefore();
			}

			@Override
			public void onSuccess(String s, Call call, Response response) {
				try {
					analyzeData(s, clazz, type, false);
					// If analyzeData throws, this reset is skipped and the flag stays as it was
					// set.
					isLoadMore = false;
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e(TAG, "onSuccess - " + e.getMessage());
				}
			}

			@Override
			public void onCacheSuccess(String s, Call call) {
				super.onCacheSuccess(s, call);
				try {
					// Cached bodies pass true, so results go to onCacheSuccess instead of
					// onSuccess.
					analyzeData(s, clazz, type, true);
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e(TAG, "onCacheSuccess - " + e.getMessage());
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				LogUtil.e(TAG, "onError - " + e.getMessage());
				// Without a response the hook gets -400 and the error listener receives null.
				if (response != null) {
					PresenterCallback.this.onError(response.code());
					if (mOnErrorListener != null) {
						mOnErrorListener.onError(response);
					}
				} else {
					PresenterCallback.this.onError(-400);
					if (mOnErrorListener != null) {
						mOnErrorListener.onError(response);
					}
				}
			}

			@Override
			public void onCacheError(Call call, Exception e) {
				super.onCacheError(call, e);
				PresenterCallback.this.onCacheError(e);
			}

			@Override
			public void onAfter(String s, Exception e) {
				super.onAfter(s, e);
				// The body is parsed a second time here. An empty body gives onAfter(null, e),
				// while a body that parses to null, or throws, is only logged and onAfter is not
				// called.
				if (TextUtils.isEmpty(s)) {
					PresenterCallback.this.onAfter(null, e);
				} else {
					try {
						T data = JsonUtils.parseJson(s, type);
						if (data == null) {
							LogUtil.e(TAG, "onAfter - 解析失败！");
						} else {
							PresenterCallback.this.onAfter(data, e);
						}
					} catch (Exception es) {
						LogUtil.d("PresenterCallback onAfter"+s);
						LogUtil.e(TAG, "onAfter - " + es.getMessage());
					}
				}
			}

			@Override
			public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
				super.upProgress(currentSize, totalSize, progress, networkSpeed);
				PresenterCallback.this.upProgress(currentSize, totalSize, progress, networkSpeed);
			}

			@Override
			public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
				super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
				PresenterCallback.this.downloadProgress(currentSize, totalSize, progress, networkSpeed);
			}
		};
	}

	/**
	 * 将原始的string数据解析成想要的数据
	 *
	 * @param s     string数据
	 * @param clazz 泛型的类型
	 */
	private void analyzeData(String s, Class clazz, Type type, boolean isCache) throws JSONException {
		// A null or empty body goes straight to onSuccess(null, isLoadMore).
		if (!TextUtils.isEmpty(s)) {
			// Only a top-level JSON object is treated as the envelope. Arrays, numbers and plain
			// text are passed on as the raw string cast to T.
			Object object = new JSONTokener(s).nextValue();
			// 优先判断最外层(公共初始json)，判断状态码
			if (object instanceof JSONObject) {
				BaseEntity baseEntity = JsonUtils.parseEntity(s, BaseEntity.class);
				LogUtil.i(TAG, "analyzeData");
				// The listener sees every envelope, error ones included, before the retcode is
				// checked.
				if (mOnSuccessListener != null) {
					mOnSuccessListener.onSuccess(baseEntity);
				}
				// 状态码 0、50107、50100 视为正常，继续处理
				if (baseEntity.getRetcode() == 0 || baseEntity.getRetcode() == 50107 || baseEntity.getRetcode() == 50100) {
				}
				// 其它错误状态码，此处做统一处理
				else {
					if (isShowToast()) {
						if (!TextUtils.isEmpty(baseEntity.getMessage()))
							ToastUtil.show(baseEntity.getMessage());
					}
					// isInspect returns true unless a subclass overrides it.
					if (isInspect() && (baseEntity.getRetcode() == 20002 || baseEntity.getRetcode() == 30002 || baseEntity.getRetcode() == 181001)) {
						// 账号信息过期
						User.logout();
					}
					// Delivery below still runs, so onSuccess can follow onError for the same
					// response.
					onError(baseEntity.getRetcode());
				}

				// 泛型为java.lang下的类型时直接返回原始字符串
				if (clazz.getPackage().getName().contains("java.lang")) {
					if (mOnSuccessListener != null) {
						mOnSuccessListener.onSuccess(null);
					}
					if (isCache)
						onCacheSuccess((T) s);
					else
						onSuccess((T) s, isLoadMore);
				} else {
					T data = JsonUtils.parseJson(s, type);
					if (data != null) {
						if (isCache)
							onCacheSuccess(data);
						else
							onSuccess(data, isLoadMore);
					} else {
						// A body that parses to null reaches onSuccess(null), even when it came
						// from cache.
						onSuccess(null, isLoadMore);
					}
				}
			} else {
				if (isCache)
					onCacheSuccess((T) s);
				else {
					onSuccess((T) s, isLoadMore);
					// For a body that is not an object, the listener gets null only on the network
					// path, and only after onSuccess.
					if (mOnSuccessListener != null) {
						mOnSuccessListener.onSuccess(null);
					}
				}

			}
		} else {
			onSuccess(null, isLoadMore);
		}

		// Because the flag is reset here, isLoadMore(true) applies to a single response.
		isLoadMore = false;
	}

	public void onBefore() {
	}

	public abstract void onSuccess(T t, boolean isLoadMore);

	public void onCacheSuccess(T t) {
	}

	public void onError(int code) {
	}

	public void onCacheError(Exception e) {
	}

	public void onAfter(T t, Exception e) {
	}

	public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
	}

	public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
	}

	/**
	 * The OkGo callback is dropped as well, so getCallback returns null afterwards.
	 */
	public void removeListener() {
		mOnSuccessListener = null;
		mStringCallback = null;
		mOnFailedListener = null;
		mOnErrorListener = null;
	}

	/**
	 * Notifies the listener first, then returns true only for a non-empty List; an empty list or
	 * any other object gives false.
	 */
	public boolean checkState(Object obj) {
		if (mOnCheckStateListener != null) {
			mOnCheckStateListener.onCheckState(obj);
		}
		return obj != null && obj instanceof List && ((List) obj).size() > 0;
	}

	public static interface OnSuccessListener {
		public void onSuccess(BaseEntity baseEntity);
	}

	public static interface OnErrorListener {
		public void onError(Response response);
	}

	public static interface OnFailedListener {
		public void onFailed();
	}

	public onCheckStateListener getOnCheckStateListener() {
		return mOnCheckStateListener;
	}

	public void setOnCheckStateListener(onCheckStateListener onCheckStateListener) {
		mOnCheckStateListener = onCheckStateListener;
	}

	public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
		mOnSuccessListener = onSuccessListener;
	}

	public void setOnErrorListener(OnErrorListener onErrorListener) {
		mOnErrorListener = onErrorListener;
	}

	public void setOnFailedListener(OnFailedListener onFailedListener) {
		mOnFailedListener = onFailedListener;
	}

	public interface onCheckStateListener {
		public void onCheckState(Object object);
	}

	public com.lzy.okgo.callback.StringCallback getCallback() {
		return mStringCallback;
	}

	public void isLoadMore(boolean load) {
		isLoadMore = load;
	}

	public boolean isLoadMore() {
		return isLoadMore;
	}

	public boolean isListData() {
		return isListData;
	}

	public void isListData(boolean isListData) {
		this.isListData = isListData;
	}

	public String getLastId() {
		return mLastId;
	}

	public void setLastId(String lastId) {
		mLastId = lastId;
	}

}
