package com.dravavio.tool.fragmentbean;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Makes and finds the fragment a FragmentBean describes: its class by name, its arguments, and
 * its tag in a FragmentManager.
 */
public class FragmentBeans {

    /** A new instance of the bean's fragment class with the bean's arguments. */
    public static <T extends Fragment> T newFragment(FragmentBean<T> fragmentBean) {
        try {
            T fragment = (T) Class.forName(fragmentBean.getFragmentName()).getDeclaredConstructor().newInstance();
            fragment.setArguments(fragmentBean.getFragmentArgument());
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make fragment " + fragmentBean.getFragmentName(), e);
        }
    }

    /** The fragment the manager holds under the bean's tag, or null. */
    public static <T extends Fragment> T findFragment(FragmentManager fragmentManager, FragmentBean<T> fragmentBean) {
        return (T) fragmentManager.findFragmentByTag(fragmentBean.getFragmentTag());
    }

    public static <T extends Fragment> T findOrNewFragment(FragmentManager fragmentManager, FragmentBean<T> fragmentBean) {
        T fragment = findFragment(fragmentManager, fragmentBean);
        return fragment != null ? fragment : newFragment(fragmentBean);
    }
}
