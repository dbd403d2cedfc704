/*
 * Base for fragments: it inflates the subclass's layout, binds view fields by reflection and turns
 * the framework lifecycle into simpler hooks that the subclass overrides. Arguments go to
 * onInitParam before inflation. Once the view exists, fields are bound and then onSupportCreate
 * runs, so the hook already sees bound views. The user-visible hint, the hidden state and
 * resume/pause are folded into onSupportVisible and onSupportInvisible. Back and key events are
 * offered to child fragments in turn, while finish and startFragment go up to the nearest parent
 * fragment or host context that implements the listener.
 */
package com.renberia.app.base;

import com.renberia.watch.activity.AutoFindViewId;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.ViewUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.base.listener.OnBackListener;
import com.renberia.app.base.listener.OnChildFragmentFinishListener;
import com.renberia.app.base.listener.OnChildFragmentStartListener;
import com.renberia.app.base.listener.OnKeyListener;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseFragment extends Fragment implements OnBackListener, OnKeyListener {
    private View rootView;

    private Context context;
    private TitleBar titleBar;

    public abstract int getLayoutId();

    public void onInitParam(Bundle bundle) {

    }

    @Deprecated
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment created without arguments gets an empty Bundle, so onInitParam never receives
        // null.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        onInitParam(bundle);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // A recreated view drops the cached TitleBar, so getTitleBar searches and pads the new
        // layout.
        titleBar = null;
        return rootView;
    }

    @Deprecated
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs here, not in onCreateView, so findViewById can use rootView.
        // onSupportCreate comes after it, so fields are already set when a subclass uses them.
        autoFindView(this);
        onSupportCreate(savedInstanceState);
    }

    /**
     * Scans fields from the concrete class up to, but not including, BaseFragment. View-typed
     * fields are set from their annotation's id, else from the id named like the field; an id that
     * is not found leaves the field unchanged.
     */
    private void autoFindView(Object baseFragment) {
        Class<?> aClass = baseFragment.getClass();
        while (true) {
            Field[] declaredFields = aClass.getDeclaredFields();
            for (Field field : declaredFields) {
                if (View.class.isAssignableFrom(field.getType())) {
                    AutoFindViewId autoFindViewId = field.getAnnotation(AutoFindViewId.class);
                    // The older screens' fields carry no annotation: their name is the view's id.
                    int id = autoFindViewId != null ? autoFindViewId.id()
                            : getResources().getIdentifier(field.getName(), "id", getContext().getPackageName());
                    // getIdentifier returns 0 when no id has the field's name, so such fields are
                    // skipped without a lookup.
                    if (id != 0) {
                        View viewById = findViewById(id);
                        if (viewById != null) {
                            // Needed because the fields may be private to the subclass.
                            field.setAccessible(true);
                            try {
                                field.set(baseFragment, viewById);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            aClass = aClass.getSuperclass();
            if (aClass.getName().equals(BaseFragment.class.getName())) {
                break;
            }
        }
    }

    public void onSupportCreate(Bundle bundle) {

    }

    @Deprecated
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint is read before super stores the new one, so only a real change is reported.
        boolean hintChange = false;
        if (isVisibleToUser != getUserVisibleHint()) {
            hintChange = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // While the fragment is not resumed, onResume and onPause report visibility instead.
        // Example: on a resumed fragment, a hint going from true to false calls onSupportInvisible
        // once, and setting true twice calls nothing the second time.
        if (!isResumed() || !hintChange) {
            return;
        }
        if (getUserVisibleHint()) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called for show and hide transactions whatever the resume state is.
        if (hidden) {
            onSupportInvisible();
        } else {
            onSupportVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume counts as becoming visible only if the fragment is both hinted visible and not
        // hidden. onPause applies the same test, so the calls stay paired.
        if (getUserVisibleHint() && !isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onSupportInvisible();
        }
    }

    public void onSupportVisible() {

    }

    public void onSupportInvisible() {

    }

    @Deprecated
    @Override
    public void onStart() {
        super.onStart();

    }

    @Deprecated
    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    @Deprecated
    public void onDestroy() {
        super.onDestroy();
        // onSupportDestroy runs after super.onDestroy.
        onSupportDestroy();
    }

    public void onSupportDestroy() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Stored before super.onAttach so that getContext returns it to code running during
        // attach. Before the first attach, getContext returns null.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public Context getContext() {
        return context;
    }


    /**
     * Searches only within rootView, so it is valid from onCreateView on. Before that, rootView is
     * null and the call throws.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return getRootView().findViewById(id);
    }

    public View getRootView() {
        return this.rootView;
    }

    @Override
    public boolean onBack() {
        // Children are asked in the child manager's list order. The first one to return true
        // consumes the back press, and later children are not asked.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof OnBackListener) {
                if (((OnBackListener) f).onBack()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyEvent(OnKeyListener.EventType eventType, Key key) {
        // Uses the same first-consumer-wins dispatch as onBack, here for key events.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof OnKeyListener) {
                if (((OnKeyListener) f).onKeyEvent(eventType, key)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void back() {
        // Without a host activity the call does nothing.
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

    public void finish() {
        // If no parent or host implements the listener, finish does nothing. The parent receives
        // this fragment's tag, class name and arguments to identify what to close.
        if (getParentBehavior(OnChildFragmentFinishListener.class) != null)
            getParentBehavior(OnChildFragmentFinishListener.class).onChildFragmentFinish(this.getTag(), this.getClass().getName(), this.getArguments());
    }

    public void startFragment(String fragmentTag, String fullClassName, Bundle arg) {
        // Like finish, this only forwards the request: the parent or host decides how to show the
        // new fragment, and nothing happens if none listens.
        if (getParentBehavior(OnChildFragmentStartListener.class) != null)
            getParentBehavior(OnChildFragmentStartListener.class).onChildFragmentStart(fragmentTag, fullClassName, arg);
    }


    /**
     * 兼容上下文和父容器的，行为绑定工具
     */
    public <T> T getParentBehavior(Class<T> tClass) {
        // Each pass moves one level up and returns the first parent fragment of the requested
        // type; past the top fragment, the host context is checked. Example: with fragment C
        // inside B inside A and only A implementing the type, C gets A; if no fragment does but
        // the activity does, C gets the activity.
        Fragment parentFragment = this;
        while (true) {
            parentFragment = parentFragment.getParentFragment();
            if (parentFragment == null) {
                if (getContext() != null && tClass.isAssignableFrom(getContext().getClass())) {
                    return ((T) getContext());
                }
                return null;
            } else if (tClass.isAssignableFrom(parentFragment.getClass())) {
                return (T) parentFragment;
            }
        }
    }

    /**
     * 子容器绑定，工具
     */
    protected <T> T getChildBehavior(Class<T> tClass) {
        // Only direct children are checked, in list order, and the first match wins.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if ((tClass.isAssignableFrom(fragment.getClass()))) {
                return (T) fragment;
            }
        }
        return null;
    }

    protected TitleBar getTitleBar() {
        // The first TitleBar in the layout is cached and gets onInitTitleBar once per view. With no
        // TitleBar the search repeats on every call and null is returned.
        if (titleBar == null) {
            List<TitleBar> allTargetView = ViewUtils.getAllSomeView(rootView, TitleBar.class);
            if (allTargetView != null && !allTargetView.isEmpty()) {
                titleBar = allTargetView.get(0);
                onInitTitleBar(titleBar);
            }
        }
        return titleBar;

    }

    protected void onInitTitleBar(TitleBar titleBar) {
        // By default the bar is padded by the status bar height so its content sits below the
        // status bar. Override to change this.
        addPaddingTopEqualStatusBarHeight(titleBar);
    }

    protected void addPaddingTopEqualStatusBarHeight(View view) {
        // Below KitKat nothing is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BarUtils.addPaddingTopEqualStatusBarHeight(view);
        }
    }

}
