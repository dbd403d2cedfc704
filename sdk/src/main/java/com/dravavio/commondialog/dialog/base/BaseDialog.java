package com.dravavio.commondialog.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravavio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog set up by chained calls before it shows: its layout (setCustomView), theme (setStyle),
 * window size and gravity, and the texts and listeners of the views of that layout with the ids
 * titleView, contentView, positiveView and negativeView. The Android dialog is made on the first
 * show(); onCreate then runs with the views in place.
 */
public class BaseDialog<T extends BaseDialog> extends ViewLookup {

    private final Context context;
    private Dialog androidDialog;
    private View rootView;
    private int layoutId;
    private int styleId;
    private int gravity = -1;
    private int width;
    private int height;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private CharSequence title;
    private CharSequence content;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private OnDialogClickListener positiveListener;
    private OnDialogClickListener negativeListener;
    private final List<OnDialogDismissListener> dismissListeners = new ArrayList<>();
    private final List<OnDialogCancelListener> cancelListeners = new ArrayList<>();

    protected TextView titleView;
    protected TextView contentView;
    protected TextView positiveView;
    protected TextView negativeView;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public T setCustomView(int layoutId) {
        this.layoutId = layoutId;
        rootView = null;
        return (T) this;
    }

    public T setCustomView(View view) {
        rootView = view;
        return (T) this;
    }

    /** The theme the dialog is made with on its first show. */
    public T setStyle(int styleId) {
        this.styleId = styleId;
        return (T) this;
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        applyWindow();
        return (T) this;
    }

    /** In pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
    public T setWidth(int width) {
        this.width = width;
        applyWindow();
        return (T) this;
    }

    public T setHeight(int height) {
        this.height = height;
        applyWindow();
        return (T) this;
    }

    public T setHeightWrap() {
        return setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public T setWidthMatch() {
        return setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public T setHeightMatch() {
        return setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (androidDialog != null) androidDialog.setCancelable(cancelable);
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (androidDialog != null) androidDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return (T) this;
    }

    public T setTitle(CharSequence title) {
        this.title = title;
        setText(titleView, title, View.GONE);
        return (T) this;
    }

    public T setContent(CharSequence content) {
        this.content = content;
        setText(contentView, content, View.GONE);
        return (T) this;
    }

    public T setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        setText(positiveView, positiveText, View.GONE);
        return (T) this;
    }

    public T setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        setText(negativeView, negativeText, View.GONE);
        return (T) this;
    }

    /** Runs when the positive view is clicked; the dialog stays until the listener dismisses it. */
    public T setPositiveListener(OnDialogClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return (T) this;
    }

    public T setNegativeListener(OnDialogClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return (T) this;
    }

    public T addOnDismissListener(OnDialogDismissListener listener) {
        dismissListeners.add(listener);
        return (T) this;
    }

    public T addOnCancelListener(OnDialogCancelListener listener) {
        cancelListeners.add(listener);
        return (T) this;
    }

    /** The dialog's layout, inflated on first use. */
    @Override
    public View getRootView() {
        if (rootView == null) {
            rootView = layoutId != 0 ? LayoutInflater.from(context).inflate(layoutId, null, false) : defaultView();
        }
        return rootView;
    }

    public <V extends View> V findViewById(int id) {
        return getRootView().findViewById(id);
    }

    /** The layout used when no custom view is set. */
    protected View defaultView() {
        return new TextView(context);
    }

    /** The Android dialog, made on the first show(). */
    public Dialog getDialog() {
        return androidDialog;
    }

    /** Makes the Android dialog with the settings given so far, if it is not made yet. */
    public T create() {
        if (androidDialog == null) {
            androidDialog = new Dialog(context, styleId) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    BaseDialog.this.onCreate(savedInstanceState);
                }

                @Override
                protected void onStart() {
                    super.onStart();
                    BaseDialog.this.onStart();
                }

                @Override
                protected void onStop() {
                    super.onStop();
                    BaseDialog.this.onStop();
                }
            };
            androidDialog.setCancelable(cancelable);
            androidDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            androidDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    for (OnDialogCancelListener listener : new ArrayList<>(cancelListeners)) listener.onCancel(BaseDialog.this);
                }
            });
            androidDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    for (OnDialogDismissListener listener : new ArrayList<>(dismissListeners)) listener.onDismiss(BaseDialog.this);
                }
            });
        }
        return (T) this;
    }

    public void show() {
        create();
        androidDialog.show();
        applyWindow();
    }

    public void dismiss() {
        if (androidDialog != null) androidDialog.dismiss();
    }

    public void cancel() {
        if (androidDialog != null) androidDialog.cancel();
    }

    public boolean isShowing() {
        return androidDialog != null && androidDialog.isShowing();
    }

    /** Runs once the dialog is made: sets its layout, looks up the common views and fills them in. */
    public void onCreate(Bundle savedInstanceState) {
        // the view set by a subclass before it calls this (e.g. a bound layout) is the content
        View root = getRootView();
        if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
        androidDialog.setContentView(root);
        titleView = root.findViewById(R.id.titleView);
        contentView = root.findViewById(R.id.contentView);
        positiveView = root.findViewById(R.id.positiveView);
        negativeView = root.findViewById(R.id.negativeView);
        setText(titleView, title, View.GONE);
        setText(contentView, content, View.GONE);
        setText(positiveView, positiveText, View.GONE);
        setText(negativeView, negativeText, View.GONE);
        if (positiveView != null) {
            positiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPositiveClick();
                }
            });
        }
        if (negativeView != null) {
            negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) negativeListener.onClick(BaseDialog.this);
                    else dismiss();
                }
            });
        }
    }

    /** Runs each time the dialog comes on screen. */
    public void onStart() {
    }

    /** Runs each time the dialog leaves the screen. */
    public void onStop() {
    }

    protected void onPositiveClick() {
        if (positiveListener != null) positiveListener.onClick(this);
        else dismiss();
    }

    /**
     * Puts text on a view that may not exist yet. With no text, a view that shows none of its own
     * takes emptyVisibility.
     */
    protected void setText(TextView view, CharSequence text, int emptyVisibility) {
        if (view == null) return;
        if (TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(view.getText())) view.setVisibility(emptyVisibility);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void applyWindow() {
        Window window = androidDialog != null ? androidDialog.getWindow() : null;
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        if (width != 0) params.width = width;
        if (height != 0) params.height = height;
        if (gravity != -1) params.gravity = gravity;
        window.setAttributes(params);
    }

    public abstract static class OnDialogClickListener<D extends BaseDialog> {
        public abstract void onClick(D dialog);
    }

    public interface OnDialogDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    public interface OnDialogCancelListener {
        void onCancel(BaseDialog dialog);
    }
}
