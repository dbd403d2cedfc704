/*
 * Template for the test screens. onCreate inflates the subclass's layout, runs the setup hooks in
 * a fixed order, and then appends a status TextView after the layout's own children. Subclasses
 * report outcomes by tinting a view green or red, or by setting the status text. All three helpers
 * post their change through a view's message queue, so they can be called from any thread.
 */
package com.renberia.moduletest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseTestActivity extends AppCompatActivity {

    /**
     * Holds the same object as this, so anonymous listeners in subclasses can pass the activity
     * without qualifying this.
     */
    protected Activity context;

    private TextView mTextView;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected abstract void initView();

    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout root must be a ViewGroup, because the status TextView is added to it below.
        ViewGroup viewGroup = (ViewGroup) View.inflate(this, getLayoutId(), null);
        setContentView(viewGroup);
        // The hooks run after setContentView, so findViewById works in them. They also run before
        // mTextView is created, so they must not call setContent synchronously.
        initView();
        initData();
        initEvent();

        mTextView = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewGroup.addView(mTextView,layoutParams);
    }

    protected void setSucceedView(View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundResource(R.color.darkseagreen);
            }
        });
    }

    protected void setErrorView(View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundResource(R.color.crimson);
            }
        });

    }

    protected void setContent(String text){
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                mTextView.setText(text);
            }
        });
    }
}
