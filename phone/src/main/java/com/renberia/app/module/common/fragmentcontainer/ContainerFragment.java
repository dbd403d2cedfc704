/*
 * Concrete container fragment configured entirely from a parameter bundle. onInitParam reads the
 * title-bar flag, the title and a parcelable FragmentBean under the three KEY_ constants, and the
 * abstract hooks return those fields. Whoever creates it chooses the nested fragment through those
 * keys, and the hooks only return real values once onInitParam has run.
 */
package com.renberia.app.module.common.fragmentcontainer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.widget.titlebar.TitleBar;

public final class ContainerFragment<T extends Fragment> extends AbstractContainerFragment<T> {
    public static final String KEY_SHOW_TITLE = "ShowTitle";
    public static final String KEY_TITLE = "Title";
    public static final String KEY_FRAGMENT_BEAN = "FragmentBean";

    private boolean showTitleBar = false;
    private String title = null;
    private FragmentBean<T> fragmentBean;

    @Override
    protected boolean showTitleBar() {
        return showTitleBar;
    }

    @Override
    protected FragmentBean<T> getFragmentBean() {
        return fragmentBean;
    }

    @Override
    public void onInitParam(@NonNull Bundle savedInstanceState) {
        super.onInitParam(savedInstanceState);
        // A missing key reads as false, giving no title bar.
        this.showTitleBar = savedInstanceState.getBoolean(KEY_SHOW_TITLE);
        this.title = savedInstanceState.getString(KEY_TITLE);
        // Without this key the bean stays null, and the base onSupportCreate then dereferences it
        // for its tag.
        this.fragmentBean = savedInstanceState.getParcelable(KEY_FRAGMENT_BEAN);
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
    }
}
