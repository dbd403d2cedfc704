/*
 * Gives test screens a shared setup and helpers for marking results. onCreate inflates the
 * subclass layout and calls initView, initData and initEvent in that order. It then appends a
 * TextView that setContent fills. setSucceedView and setErrorView color a view green or red, and
 * all three helpers post their change so it runs on the UI thread.
 */
package com.renberia.app.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renberia.app.R;

public abstract class BaseTestActivity extends AppCompatActivity {
    /**
     * Set to this before any hook runs, so subclasses can use it from initView onward.
     */
    protected Activity context;
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout's root must be a ViewGroup, since it is cast and later receives the text
        // view.
        ViewGroup vgLayout = (ViewGroup) View.inflate(this,getLayoutId(),null);
        setContentView(vgLayout);
        initView();
        initData();
        initEvent();
        // Created after the three hooks, so calling setContent from within them would hit a null
        // field.
        mTextView = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        vgLayout.addView(mTextView,layoutParams);
    }
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {

    }

    protected abstract void initEvent();

    /**
     *  设置展示的View 为绿色
     */
    protected void setSucceedView(View view){
        // Posting lets callers mark results from any thread; the color change runs on the UI
        // thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundResource(R.color.palegreen);
            }
        });
    }

    /**
     * 设置展示的View 为红色
     */
    protected void setErrorView(View view){
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundResource(R.color.crimson);
            }
        });
    }

    protected void setContent(String content){
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                mTextView.setText(content);
            }
        });

    }
}
