/*
 * Base activity that hosts one fragment, described by a FragmentBean from subclasses, inside the
 * fragment_container layout, with an optional title bar inflated above it. During onSupportCreate
 * it first adds the title bar when showTitleBar() is true, then adds the fragment only if the
 * child fragment manager has none matching the bean. Both abstract hooks are read during
 * onSupportCreate, so subclasses need their values ready by then, and the bean is dereferenced for
 * its tag.
 */
package com.renberia.app.module.common.fragmentcontainer;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.blankj.utilcode.util.FragmentUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.base.activity.BaseActivity;

public abstract class AbstractContainerActivity<T extends Fragment> extends BaseActivity {
    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        /* 是否显示标题栏 */
        if (this.showTitleBar()) {
            // titleBarLayout has to exist in the layout from getLayoutId(). The bar is inflated
            // with attachToRoot false, so addView can apply the bar's own layout params.
            ViewGroup contentLayout = this.findViewById(R.id.titleBarLayout);
            TitleBar titleBarView = (TitleBar) this.getLayoutInflater()
                    .inflate(R.layout.include_title_bar, contentLayout, false);
            contentLayout.addView(titleBarView, titleBarView.getLayoutParams());
            // Called only after the bar is in titleBarLayout; the returned value is not used here.
            this.getTitleBar();
        }

        // After recreation the fragment manager restores the earlier fragment, and skipping the
        // add then prevents a second copy in the same container.
        if (FragmentBeans.findFragment(getChildFragmentManager(), this.getFragmentBean()) == null) {
            // In FragmentUtils.add the trailing false flags are isHide and isAddStack, so the
            // fragment is shown at once and kept off the back stack.
            FragmentUtils.add(getChildFragmentManager(),
                    FragmentBeans.newFragment(this.getFragmentBean()),
                    R.id.fragmentContainer,
                    this.getFragmentBean().getFragmentTag(),
                    false, false);
        }
    }

    /**
     * 获取布局
     */
    @Override
    public @LayoutRes
    int getLayoutId() {
        // This layout must hold both the titleBarLayout and fragmentContainer ids that
        // onSupportCreate looks up.
        return R.layout.fragment_container;
    }

    /**
     * 是否显示标题栏
     */
    protected abstract boolean showTitleBar();

    /**
     * 获取Fragment Bean
     */
    protected abstract FragmentBean<T> getFragmentBean();
}
