package com.renberia.watch.popup;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

/**
 * DefaultPop with a cancel and a confirm text: the confirm alone is its centre button when the cancel
 * is empty. Either button closes it, and the callback (may be null) gets true for confirm.
 */
public class DefaultPopup extends DefaultPop {

    public DefaultPopup(@NonNull Context context, String title, String content, String cancel, String confirm,
                        Consumer<Boolean> callback) {
        super(context, title, content, cancel, confirm, TextUtils.isEmpty(cancel) ? confirm : null, pair -> {
            pair.first.dismiss();
            if (callback != null) callback.accept(pair.second != LEFT);
        });
    }
}
