package com.renberia.watch.activity;

/**
 * The pay page of an older-style payment (no main URL) as XtcPaymentReminderActivity and
 * ActivityCallbackUtils name it: PaymentInfoActivity, with the "chatMsgBean" extra.
 */
public class OldPaymentInfoActivity extends PaymentInfoActivity {
}
