/*
 * Shows a full-screen payment screen with a QR code of the pay URL, and lets the user ask the
 * server whether the payment went through. onCreate stores the instance for getActivity, reads the
 * pay info from the intent extra "info" and builds the views. generateBitmap encodes the URL,
 * trims the margin with deleteWhite and overlays a logo with addLogo. The check button, or the
 * positive button of the close prompt, runs refreshPay, which polls through AntSDKHelper and
 * reports a ret/cpparam/msg JSON to the CheckPayListener.
 */
package com.belranex.antsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.belranex.android.common.util.DeviceUtils;
import com.belranex.android.common.util.ResUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends Activity implements View.OnClickListener {
    private Context mContext;
    private TextView txtMoney;
    private TextView checkBtn;
    private ImageView ivIcon;
    private AntPayInfo mAntPayInfo;
    /**
     * Set in onCreate and not cleared in onDestroy, so getActivity returns the most recently
     * created screen, or null before the first one.
     */
    private static PayActivity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        mInstance = this;
        setContentView(ResUtils.getLayoutId(this, "antsdk_dialog_content"));
        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            mAntPayInfo = intent.getParcelableExtra("info");
        }
        initView();
    }

    public static PayActivity getActivity() {
        return mInstance;
    }

    public interface OnCloseListener {
        void onClick(boolean isValid);
    }

    private OnCloseListener listener;

    /**
     * Prompt shown on the close icon and on back. The positive button starts a pay check, which
     * closes the screen only if the reply parses; the negative button just dismisses the prompt.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
        builder.setTitle("提示");
        builder.setMessage("请点击下面按钮检测支付后再关闭吧！");
        builder.setPositiveButton("现在关闭", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                refreshPay();
            }
        });
        builder.setNegativeButton("再试试", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void initView() {
        findViewById(ResUtils.getLayoutItemId(mContext, "com_title_bar"));
        TextView txtTitle = (TextView) findViewById(ResUtils.getLayoutItemId(mContext, "txt_title"));
        txtTitle.setText("充值中心");

        findViewById(ResUtils.getLayoutItemId(mContext, "img_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        checkBtn = (TextView) findViewById(ResUtils.getLayoutItemId(mContext, "btn_checkpay"));
        checkBtn.setOnClickListener(this);
        // Replaces the fixed title set above with the product name.
        txtTitle.setText(mAntPayInfo.getProductName());
        checkBtn.setVisibility(View.VISIBLE);
        // The pay URL from the pay info is the text encoded into the QR code.
        String realMoney = mAntPayInfo.getPayurl();
        // The requested code is square and two thirds of the screen width: a 1080 px wide screen
        // gives 720 by 720 before trimming.
        int size = DeviceUtils.getScreenWidth(mContext) * 2 / 3;
        Bitmap bitmap = generateBitmap(realMoney, size, size);
        ImageView iv = (ImageView) findViewById(ResUtils.getLayoutItemId(mContext, "icon_qrcode"));
        iv.setImageBitmap(bitmap);
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();

        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // Width and height are taken from the trimmed matrix, so the bitmap is usually smaller
            // than requested.
            encode = deleteWhite(encode);
            width = encode.getWidth();
            height = encode.getHeight();
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // BitMatrix.get takes x then y, so j is the column and i the row. Set modules
                    // become opaque black and the rest opaque white, stored row by row at
                    // i*width+j.
                    if (encode.get(j, i)) {
                        pixels[i * width + j] = 0xff000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
            // The logo is looked up by drawable name; if decoding yields null, the plain code is
            // returned.
            int id = ResUtils.getDrawableId(mContext, "wepay");
            Bitmap bitmapLogo = BitmapFactory.decodeResource(mContext.getResources(), id);
            if (bitmapLogo != null) {
                bitmap = addLogo(bitmap, bitmapLogo);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        // A null or zero-size code yields null, while a null or zero-size logo leaves the code
        // unchanged.
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }
        //logo大小为二维码整体大小的1/5
        float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;
        Bitmap retBitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(retBitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // save and restore bracket the scale so that it affects only the logo draw.
            canvas.save();
            // Scaling about the centre keeps the logo centred. With a 500 px code and a 200 px
            // square logo, scaleFactor is 0.5; the logo is drawn at 150,150 in unscaled space and
            // lands as a 100 px square spanning 200 to 300.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure yields null rather than a partly drawn bitmap.
            retBitmap = null;
            e.getStackTrace();
        }
        return retBitmap;
    }

    /**
     * 删除二维码的空白区
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // getEnclosingRectangle returns the left, top, width and height of the set modules.
        int[] rec = matrix.getEnclosingRectangle();
        // The new matrix is the dark area plus four modules each way, copied from one module left
        // of and above it. A 100-wide rectangle at 10,10 gives a 104 by 104 matrix read from 9 to
        // 112, leaving a one-module margin top and left and three bottom and right.
        int resWidth = rec[2] + 4;
        int resHeight = rec[3] + 4;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 白底
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0] - 1, j + rec[1] - 1))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }


    /**
     * Asks AntSDKHelper to poll the pay state for this pay info, then parses the reply passed to
     * the callback and forwards a summary to the CheckPayListener held by the helper.
     */
    private void refreshPay() {
        AntSDKHelper.getInstance(mContext).startLoop(mAntPayInfo, new UserPayListener() {
            @Override
            public void CallBack(String json) {
                // The listener is read when the reply arrives, so one registered after polling
                // started is still used.
                CheckPayListener checkPayListener = AntSDKHelper.getInstance(mContext).getCheckPayListener();
                if (AntSDKHelper.getInstance(mContext).isDebug()) {
                    Log.d("zt", "checkPay: " + json);
                }

                JSONObject jo;
                // ret stays -1 unless data.activate is exactly 1, so a missing activate counts as
                // failure.
                int ret = -1;
                //activate为1表示支付成功
                String jsonresult = null;
                try {
                    // If the reply is not JSON or lacks data, buyitem or message, the catch skips
                    // finish. The screen stays open and the listener gets the ret found so far
                    // with a null json.
                    jo = new JSONObject(json);
                    JSONObject data = jo.getJSONObject("data");
                    int activate = data.optInt("activate", 0);
                    if (activate == 1) {
                        ret = 0;
                    }
                    // The failure toast is posted to the main thread; the screen still closes
                    // below once parsing succeeds.
                    if (ret != 0) {
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    JSONObject jo2 = new JSONObject();
                    jo2.put("ret", ret);
                    jo2.put("cpparam", jo.getString("buyitem"));
                    jo2.put("msg", jo.getString("message"));
                    jsonresult = jo2.toString();
                    PayActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (checkPayListener != null) {
                    checkPayListener.CallBack(ret, jsonresult);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        refreshPay();
    }

    /**
     * Public variant with caller-supplied texts that does nothing while mContext is null, as
     * before onCreate. Confirm dismisses and then calls OkAction; cancel finishes the screen,
     * dismisses and calls CancelActction.
     */
    public void showDialog(String title, String msg, String sure, String cancel, final DialogBtnListener listener) {
        if (mContext == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.OkAction();
                }

            }
        });
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                PayActivity.this.finish();
                dialog.dismiss();
                if (listener != null) {
                    listener.CancelActction();
                }
            }
        });
        builder.create().show();
    }


}
