package com.renberia.watch.activity;

import android.os.Bundle;

import com.renberia.watch.activity.pay.OldQrCodePayActivity;

/**
 * The QR code payment of the older pay screens: the same page as OldQrCodePayActivity, for the
 * order whose id is in the "data" extra.
 */
public class QRCodeActivity extends OldQrCodePayActivity {

    @Override
    protected String orderId(Bundle extras) {
        return extras.getString("data");
    }
}
