/*
 * Displays a full-screen payment page with a QR code. The code encodes the charge URL from the
 * "url" extra, followed by the user's watch uid and the package name from the "info" AntPayInfo
 * extra. onCreate reads the extras before initView builds the views and the code, so both extras
 * must be present. A click calls refreshPay, which asks AntSDKHelper.startLoop for the payment
 * state. refreshPay maps data.activate == 1 to code 0 and anything else to -1, passes a rebuilt
 * JSON result to the helper's CheckPayListener, and closes the page. The most recently created
 * instance is kept in a static field and returned by getActivity.
 */
package com.belranex.antsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 *
 */

public class ChargeActivity extends SwipeBackActivity implements OnClickListener, OnTouchListener {

    private Context mContext;
    /**
     * Set to the newest instance in onCreate; getActivity returns it.
     */
    private static ChargeActivity mInstance;
    private AntPayInfo mAntPayInfo;
    private TextView checkBtn;
    /**
     * The watchid and packagename parameters are appended directly to this, so the URL must
     * already end with "?" or "&".
     */
    private String mChargeUrl;
    private ImageView ivIcon;
    private OnCloseListener listener;
    private TextView txtMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before content is set, so it runs first, ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        mInstance = this;

        // The layout and every view id are looked up by resource name at runtime through ResUtils.
        setContentView(ResUtils.getLayoutId(this, "charge_content"));

        // If the extras are missing, mAntPayInfo stays null. initView reads
        // mAntPayInfo.getPackageName(), so callers must always supply "info".
        if (getIntent().getExtras() != null) {
            mAntPayInfo = getIntent().getParcelableExtra("info");
            mChargeUrl = getIntent().getStringExtra("url");
        }

        initView();
    }

    public static ChargeActivity getActivity() {
        return mInstance;
    }

    private void initView() {
        findViewById(ResUtils.getLayoutItemId(mContext, "com_title_bar"));
        ((TextView) findViewById(ResUtils.getLayoutItemId(mContext, "txt_title")))
                .setText("钻石充值");

        // 关闭
        findViewById(ResUtils.getLayoutItemId(mContext, "img_close")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        checkBtn = (TextView) findViewById(ResUtils.getLayoutItemId(mContext, "btn_checkpay"));
        checkBtn.setVisibility(View.VISIBLE);

        // 生成二维码
        String urlstr = mChargeUrl + "watchid=" + UserPay.getUserPay().getWatchUid() + "&packagename=" + mAntPayInfo.getPackageName();
        // The requested QR size is two thirds of the screen width and square; for example, a 1080
        // px wide screen gives 720x720. generateBitmap then trims the border, so the final bitmap
        // can be smaller.
        int off = 2;
        int w = (DeviceUtils.getScreenWidth(mContext) * (off)) / 3;
        int h = w;
        Bitmap bitmap = generateBitmap(urlstr, w, h);
        ImageView iv_icon = (ImageView) findViewById(ResUtils.getLayoutItemId(mContext, "icon_qrcode"));
        iv_icon.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Encodes the text as a UTF-8 QR code so that non-ASCII characters survive, trims the white
     * margin with deleteWhite, and turns each set module into an opaque black pixel and each other
     * module into opaque white. Pixels are stored row by row at y*width+x. On WriterException it
     * returns null, and the ImageView is given null.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content,
                    BarcodeFormat.QR_CODE, width, height, hints);
            BitMatrix bitMatrix = deleteWhite(encode);
            // From here on, the trimmed matrix's size is used rather than the requested size, so
            // the bitmap matches the trimmed code.
            width = bitMatrix.getWidth();
            height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width,
                    width, height, Bitmap.Config.ARGB_8888);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws a logo over the centre of a QR bitmap at one fifth of the code's width. For example, a
     * 600 px code and a 200 px logo give a scale of 600/5/200 = 0.6, so the logo is drawn 120 px
     * wide. It returns null for a null or zero-size source and returns the source unchanged when
     * the logo is null or zero-size.
     */
    private static Bitmap addLogo(Bitmap srcmBitmap, Bitmap logoBitmap) {
        if (srcmBitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return srcmBitmap;
        }

        int srcmWidth = srcmBitmap.getWidth();
        int srcmHeight = srcmBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        if (srcmWidth == 0 || srcmHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcmBitmap;
        }

        //logo大小为二维码整体大小的1/5
        float scaleFactor = srcmWidth * 1.0f / 5 / logoWidth;
        Bitmap mlbitmap = Bitmap.createBitmap(srcmWidth, srcmHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(mlbitmap);
            canvas.drawBitmap(srcmBitmap, 0, 0, null);
            canvas.save();
            // The scale pivots on the centre, and the logo is placed at the centred offset before
            // scaling, so it stays centred after shrinking. save and restore stop the scale from
            // affecting anything drawn later.
            canvas.scale(scaleFactor, scaleFactor, srcmWidth / 2, srcmHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcmWidth - logoWidth) / 2, (srcmHeight - logoHeight) / 2, null);
            canvas.restore();
        } catch (Exception e) {
            mlbitmap = null;
            e.getStackTrace();
        }

        return mlbitmap;
    }

    /**
     * getEnclosingRectangle gives {left, top, width, height} of the set modules. The result is 4
     * modules larger in each direction, and cell (i, j) copies source cell (left+i-1, top+j-1).
     * For example, with rect {40,40,200,200} the result is 204x204 and cell (0,0) reads source
     * (39,39).
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // 获取矩阵中存在图片的外接矩形
        int[] rect = matrix.getEnclosingRectangle();

        int resWidth = rect[2] + 2 * 2;
        int resHeight = rect[3] + 2 * 2;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(rect[0] + i - 1, rect[1] + j - 1)) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * Makes one status query through the helper. The listener is looked up again inside the
     * callback, so whichever CheckPayListener is registered when the reply arrives gets the
     * result.
     */
    private void refreshPay() {//开启轮询

        AntSDKHelper.getInstance(mContext).startLoop(mAntPayInfo, new UserPayListener() {
            @Override
            public void CallBack(String s) {
                CheckPayListener listener = AntSDKHelper.getInstance(mContext).getCheckPayListener();
                if (AntSDKHelper.getInstance(mContext).isDebug()) {
                    Log.d("zt", "checkPay: " + s);
                }

                // Starts as failure: retCode is only set to 0 when activate is 1, and resultData
                // stays null if parsing fails.
                int retCode = -1;
                String resultData = null;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getJSONObject throws when "data" is missing. The code then jumps to the
                    // catch with retCode -1 and resultData null, the page is not closed, and the
                    // listener gets (-1, null).
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A missing activate counts as 0, that is, not paid.
                    int activate = data.optInt("activate", 0);
                    if (activate == 1) {
                        retCode = 0;
                    }

                    if (retCode != 0) {
                        // The failure toast is posted to the UI thread because this callback is
                        // not shown to run on it.
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    JSONObject resultObject = new JSONObject();

                    resultObject.put("ret", retCode);
                    // getString throws when "buyitem" or "message" is missing. finish is then
                    // skipped, and the listener gets the retCode already set, possibly 0, with
                    // null data.
                    resultObject.put("cpparam", jsonObject.getString("buyitem"));
                    resultObject.put("msg", jsonObject.getString("message"));
                    resultData = resultObject.toString();

                    // After a successful parse the page closes whether the payment succeeded or
                    // failed.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    listener.CallBack(retCode, resultData);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Any click delivered here starts a status check, whichever view was clicked.
        refreshPay();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so touch events are not consumed and views keep handling them normally.
        return false;
    }

    public void showDialog(String title, String content, String okStr, String cancelStr, final DialogBtnListener dialogBtnListener) {
        // Shows nothing when mContext is still null, which it is until onCreate has run.
        if (mContext == null) {
            return;
        }
        new AlertDialog.Builder(mContext).setTitle(title).setMessage(content)
                .setPositiveButton(okStr,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (dialogBtnListener != null) {
                                    dialogBtnListener.OkAction();
                                }
                            }
                        })
                .setNegativeButton(cancelStr,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel closes the page before dismissing the dialog and calling
                                // CancelActction, while OK only dismisses and calls OkAction.
                                finish();
                                dialog.dismiss();
                                if (dialogBtnListener != null) {
                                    dialogBtnListener.CancelActction();
                                }
                            }
                        }
                ).create().show();
    }

    public interface OnCloseListener {
        void onClick(boolean isSuccess);
    }

}
