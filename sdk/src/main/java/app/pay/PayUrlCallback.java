/*
 * Callback for the pay-url request behind the pay-code screen. onStart shows a progress dialog the
 * user can't cancel, and a parsed result forwards pay_url to the activity's handler as message
 * 1002. An error dismisses the dialog, reports failure to the app-level payCallback and finishes
 * the activity.
 */
package app.pay;

import android.os.Message;
import android.util.Log;

import com.qihoo.paycenter.PayCodeShowActivity;
import com.qihoo.paycenter.QihooPay;
import com.qihoo.paycenter.bean.OrderPayInfo;

import pay.net.callback.JsonResponseCallback;
import pay.ui.PayProgressDialog;

@SuppressWarnings("all")
public class PayUrlCallback extends JsonResponseCallback<OrderPayInfo> {

    public final PayCodeShowActivity activity;

    public PayUrlCallback(PayCodeShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParsed(OrderPayInfo dataObject) {
        if (QihooPay.getInstance().isDebugAble()) {
            Log.e("QihooPay", "fetchPayUrl success ");
        }
        // obtain reuses a pooled Message, and sendMessage hands the URL to the handler's thread.
        // The dialog is not dismissed on this path.
        final Message msg = Message.obtain();
        msg.what = 1002;
        msg.obj = dataObject.pay_url;
        activity.handler.sendMessage(msg);
    }

    @Override
    public Class<OrderPayInfo> getDataClass() {
        return OrderPayInfo.class;
    }

    @Override
    public void onStart() {
        // The dialog is created once per activity and reused on later starts.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new PayProgressDialog(activity);
            activity.loadingDialog.setCancelable(false);
        }
        activity.loadingDialog.show();
    }

    @Override
    public void onError(int resultCode) {
        if (QihooPay.getInstance().isDebugAble()) {
            Log.e("QihooPay", "fetchPayUrl error " + resultCode);
        }

        // The isShowing check avoids dismissing a dialog that was never shown or is already
        // closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Reports the screen's own order id before closing it.
        PayRequestManager.getInstance().payCallback.onPayFailed(activity.orderId, resultCode);
        activity.finish();
    }
}
