/*
 * An untitled progress dialog with a half-transparent background. requestWindowFeature must run
 * before setContentView, because Android rejects window feature requests once content is set.
 */
package pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.qihoo.paycenter.R;

public class PayProgressDialog extends Dialog {

    public PayProgressDialog(Context context){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.half_trans);
        setContentView(R.layout.dialog_progress);
    }

}
