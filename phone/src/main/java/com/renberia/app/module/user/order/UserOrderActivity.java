/*
 * Shows the user's orders as swipeable tabs. Each tab is a UserOrderListFragment whose "Labels"
 * argument names the order category it lists. The tab list holds one entry per tab: the category
 * key, the visible title, and a FragmentBean that describes how to find or create the page
 * fragment. The list feeds both the pager adapter and the custom tab views. TabLayout is linked to
 * the ViewPager first, and each created tab is then given a custom view whose colour, size and
 * indicator change as selection moves.
 */
package com.renberia.app.module.user.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.world.wrapper.Wrapper3;
import com.dravavio.widget.titlebar.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class UserOrderActivity extends BaseActivity {

    /**
     * Category keys sent to the list fragments as their "Labels" argument.
     */
    public static final String ALL_ORDER = "AllOrder";
    public static final String COMPLETE_ORDER = "CompleteOrder";
    public static final String UNPAID = "Unpaid";
    /**
     * Ordered tab descriptors: getT1 is the category key, getT2 the tab title, and getT3 the
     * page's FragmentBean. A tab's position in this list is its pager position.
     */
    private final List<Wrapper3<String, String, FragmentBean>> tabFragmentBeans = new ArrayList<>();
    @AutoFindViewId(id = R.id.viewPager)
    private ViewPager viewPager;
    @AutoFindViewId(id = R.id.tabLayout)
    private TabLayout tabLayout;

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle("我的订单");
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        getTitleBar();
        // Cleared first so a repeated create does not add the tabs twice.
        tabFragmentBeans.clear();
        // The tag follows FragmentPagerAdapter's own "android:switcher:<pagerId>:<itemId>" form,
        // so findOrNewFragment can pick up a fragment that the fragment manager restored under
        // that name instead of creating a second one.
        tabFragmentBeans.add(new Wrapper3<>(ALL_ORDER, "全部订单", new FragmentBean<>("android:switcher:" + viewPager.getId() + ":" + 0, UserOrderListFragment.class.getName(), BundleUtil.newBuilder().putStringArray("Labels", new String[]{ALL_ORDER}).build())));
        tabFragmentBeans.add(new Wrapper3<>(COMPLETE_ORDER, "已完成", new FragmentBean<>("android:switcher:" + viewPager.getId() + ":" + 2, UserOrderListFragment.class.getName(), BundleUtil.newBuilder().putStringArray("Labels", new String[]{COMPLETE_ORDER}).build())));
        // 设置预加载面数
        viewPager.setOffscreenPageLimit(tabFragmentBeans.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, the pages kept alive by the offscreen limit
        // are created, but only the visible one is resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return tabFragmentBeans.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns a restored fragment matching the bean when one exists, and otherwise
                // builds a new one from the bean's class name and arguments.
                return FragmentBeans.findOrNewFragment(getChildFragmentManager(), tabFragmentBeans.get(position).getT3());
            }
        });
        // Cleared before setupWithViewPager, which adds its own listener; clearing afterwards
        // would cut the link between tabs and pages.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabUnselected(tab.getCustomView());
            }

            // Styled as selected too, because selectTab on a tab that is already selected arrives
            // here and not in onTabSelected.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView());
            }
        });
        // Runs after setupWithViewPager, which builds one tab per adapter page; the adapter gives
        // no page titles, so the custom view supplies the text.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab);
            TextView tvWorkType = tab.getCustomView().findViewById(R.id.tvWorkType);
            tvWorkType.setText(tabFragmentBeans.get(i).getT2());
            setTabUnselected(tab.getCustomView());
        }
        // Every tab was styled unselected above, so this call applies the selected style to the
        // first tab, through either onTabSelected or onTabReselected.
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

    /**
     * Selected style: primary colour, 14sp text and a visible indicator. The view must be an
     * item_tab layout containing tvWorkType and indicator.
     */
    public void setTabSelected(View view) {
        TextView tvWorkType = view.findViewById(R.id.tvWorkType);
        View indicator = view.findViewById(R.id.indicator);
        tvWorkType.setTextColor(ContextCompat.getColor(getContext(), R.color.colorQiWuSdkPrimary));
        tvWorkType.setTextSize(14f);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Unselected style: text_strong colour, 12sp text, and an indicator set to GONE so it takes no
     * space.
     */
    public void setTabUnselected(View view) {
        TextView tvWorkType = view.findViewById(R.id.tvWorkType);
        View indicator = view.findViewById(R.id.indicator);
        tvWorkType.setTextColor(ContextCompat.getColor(getContext(), R.color.text_strong));
        tvWorkType.setTextSize(12f);
        indicator.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_order;
    }

}
