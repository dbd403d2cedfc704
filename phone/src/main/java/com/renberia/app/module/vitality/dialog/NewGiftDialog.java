/*
 * Shows a translucent gift dialog whose image is loaded from a URL.
 */
package com.renberia.app.module.vitality.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.dravavio.tool.imageloader.ImageLoader;
import com.renberia.app.R;

public class NewGiftDialog extends BaseNormalDialog<NewGiftDialog> {

    private ImageView mIvGift;


    public NewGiftDialog(Context context) {
        super(context);
        setStyle(R.style.TranslucentDialog);
        setCustomView(R.layout.dialog_new_gift);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIvGift is only assigned here, so setImageUrl works only after the dialog has been
        // created.
        mIvGift = getView(R.id.ivGift);
        TextView content = getView(R.id.content);

    }

    /**
     * Returns this so the call can be chained.
     */
    public NewGiftDialog setImageUrl(String url){
        ImageLoader.loadImage(getContext(),url,mIvGift);
        return this;
    }

}
