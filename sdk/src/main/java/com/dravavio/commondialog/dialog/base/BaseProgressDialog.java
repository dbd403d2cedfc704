package com.dravavio.commondialog.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dravavio.R;

/**
 * A BaseNormalDialog with a progress bar: the view with the id progressView, or else the first
 * ProgressBar in the layout (one is added under the layout when there is none).
 */
public class BaseProgressDialog<T extends BaseProgressDialog> extends BaseNormalDialog<T> {

    private static final int MAX = 10000;

    private ProgressBar progressBar;

    private boolean indeterminate = true;

    private float progress;

    public BaseProgressDialog(Context context) {
        super(context);
    }

    /** False shows the progress set by setProgress instead of a spinning bar. */
    public T setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (progressBar != null) progressBar.setIndeterminate(indeterminate);
        return (T) this;
    }

    /** From 0 (nothing) to 1 (done). */
    public T setProgress(float progress) {
        this.progress = progress;
        if (progressBar != null) progressBar.setProgress((int) (progress * MAX));
        return (T) this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getRootView();
        progressBar = root.findViewById(R.id.progressView);
        if (progressBar == null) progressBar = findProgressBar(root);
        if (progressBar == null && root instanceof ViewGroup) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            ((ViewGroup) root).addView(progressBar);
        }
        progressBar.setMax(MAX);
        progressBar.setIndeterminate(indeterminate);
        progressBar.setProgress((int) (progress * MAX));
    }

    private static ProgressBar findProgressBar(View view) {
        if (view instanceof ProgressBar) return (ProgressBar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressBar found = findProgressBar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
