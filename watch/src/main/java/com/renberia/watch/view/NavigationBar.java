/*
 * Frame layout that inflates the navigation layout, binds it with data binding and adds it as its
 * only child, exposing the binding so callers can set the title and the bottom line. Pressing back
 * calls the optional listener and finishes the host Activity. When both animation resources are
 * non-zero, they are also applied as the transition. Subclasses can restyle through onBindingReady
 * or replace the click handling by overriding bindClickListeners.
 */
package com.renberia.watch.view;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renberia.watch.R;
import com.renberia.watch.databinding.NavigationBarBinding;
import com.renberia.watch.utils.AppContextUtil;

public class NavigationBar extends FrameLayout {
    /*
     * 导航栏默认高度
     */
    public static int defaultHeight = AppContextUtil.dpToPx(26.0);
    /**
     * Zero means unset; the transition is overridden only when both this and enterAnimation are
     * non-zero.
     */
    private int exitAnimation = 0;
    private int enterAnimation = 0;
    private String title;
    public NavigationBarBinding binding;
    public OnBackClickListener backClickListener;

    public NavigationBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setNavTitle(String navTitle) {
        title = navTitle;
        binding.titleText.setText(navTitle);
    }

    public String getNavTitle() {
        return title;
    }

    public NavigationBar(final Context context) {
        this(context, null);
    }



    public NavigationBar(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化基础View
     *
     * @param context 导航栏View所在的上下文
     */
    private void initView(final Context context) {
        // The subclass hook sees the binding before listeners are attached and before the view is
        // added. Both calls run from the constructor, so overrides execute before a subclass's own
        // field initializers.
        View view = View.inflate(context, R.layout.layout_navigation, null);
        binding = (NavigationBarBinding) DataBindingUtil.bind(view);
        onBindingReady(binding, context);
        bindClickListeners(context, binding);
        addView(view);
    }

    /**
     * 子类可以修改导航栏界面
     *
     * @param navigationBinding 导航栏绑定
     * @param context           上下文
     */
    public void onBindingReady(NavigationBarBinding navigationBinding, final Context context) {
    }

    /**
     * 绑定控件事件
     *
     * @param context          上下文
     * @param navigationBinding 导航栏绑定抽象
     */
    public void bindClickListeners(final Context context, NavigationBarBinding navigationBinding) {
        navigationBinding.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before finish but cannot stop it. The context must be an
                // Activity, or the cast throws.
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
                ((Activity) context).finish();
                if (exitAnimation != 0 && enterAnimation != 0) {
                    ((Activity) context).overridePendingTransition(enterAnimation, exitAnimation);
                }
            }
        });
    }

    /**
     * 是否隐藏底部横线
     *
     * @param hideLine true则隐藏
     */
    public void setHideLine(boolean hideLine) {
        binding.bottomLine.setVisibility(hideLine ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置导航栏后退按钮点击事件监听器
     *
     * @param backBtnClickListener 点击事件监听器
     */
    public void setBackBtnClickListener(OnBackClickListener backBtnClickListener) {
        this.backClickListener = backBtnClickListener;
    }

    public void setActivityExitAnimation(int activityExitAnimation) {
        this.exitAnimation = activityExitAnimation;
    }

    public void setActivityEnterAnimation(int activityEnterAnimation) {
        this.enterAnimation = activityEnterAnimation;
    }

    /**
     * 导航栏后退按钮点击事件监听
     */
    public interface OnBackClickListener{
        void onBackClick();
    }
}
