/*
 * Builds a two-row menu screen: initData tags the root view with true, and the first onResume that
 * sees that tag clears it and calls setData, which fills a one-column RecyclerView with one top
 * item and one bottom item. The inner adapter turns each item's type into a layout. Binding the
 * top item creates and starts a ViewMenuHelper once, and after that onResume and onPause forward
 * to it. Binding the bottom item fills a two-column icon grid where the tapped position is looked
 * up in mHashMap to start an activity, so mImageList and mHashMap must stay aligned by index.
 */
package com.renberia.watch.activity.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AboutActivity;
import com.renberia.watch.activity.FavoriteActivity;
import com.renberia.watch.activity.HistoryStoryActivity;
import com.renberia.watch.activity.QrCodeAgreementActivity;
import com.renberia.watch.activity.invite.InviteFriendsActivity;
import com.renberia.watch.base.BaseFragment;
import com.renberia.watch.bean.MenuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 菜单界面
 */
public class MenuFragment extends BaseFragment {
    private View vMenuRoot;
    private RecyclerView vMenuRecycler;

    /**
     * One adapter for the fragment's lifetime; setData hands it mList and attaches it to
     * vMenuRecycler.
     */
    private final MenuAdapter mMenuAdapter = new MenuAdapter();
    /**
     * setData appends to this list without clearing it, so entries build up if setData runs more
     * than once.
     */
    private final List<MenuBean> mList = new ArrayList<>();
    /**
     * Icon resource ids in display order; index i here must match key i in mHashMap.
     */
    private final List<Integer> mImageList = new ArrayList<>();

    /**
     * View-type values stored in each MenuBean, returned by getItemViewType and mapped to layouts
     * in getItemView.
     */
    private static final int TYPE_TOP = 1;
    private static final int TYPE_BOTTOM = 2;

    /**
     * Stays null until the top row is first bound, which is why the lifecycle methods check it
     * before forwarding.
     */
    private ViewMenuHelper mViewMenuHelper;
    /**
     * Maps a grid position in the bottom row to the activity that position opens.
     */
    private final HashMap<Integer, Class<? extends Activity>> mHashMap = new HashMap<>();

    @Override
    protected View initCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_menu, null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View view) {
        vMenuRoot = view.findViewById(R.id.vMenuRoot);
        vMenuRecycler = view.findViewById(R.id.vMenuRecycler);
    }

    @Override
    protected void initData() {
        // The true tag is a one-shot flag that onResume consumes, so the list is built on the
        // first resume instead of during view setup.
        vMenuRoot.setTag(true);
    }


    private void setData() {

        final MenuBean bean1 = new MenuBean()
                .setType(TYPE_TOP);
        mList.add(bean1);

        final MenuBean bean = new MenuBean()
                .setType(TYPE_BOTTOM);
        mList.add(bean);

        mMenuAdapter.setItemList(mList);
        // With splitting off, touches are not divided among several children at once; the first
        // touched child gets the whole gesture.
        vMenuRecycler.setMotionEventSplittingEnabled(false);
        // A grid with one column acts as a plain vertical list of the two rows.
        vMenuRecycler.setLayoutManager(new GridLayoutManager(vMenuRecycler.getContext(), 1, GridLayoutManager.VERTICAL, false));
        vMenuRecycler.setAdapter(mMenuAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag is set to false before setData runs, so later resumes skip the build and only
        // refresh the helper.
        if (vMenuRoot.getTag() != null && (boolean) vMenuRoot.getTag()) {
            vMenuRoot.setTag(false);
            setData();
        }
        // The helper exists only once the top row has been bound; it gets upData before onResume
        // on every resume.
        if (mViewMenuHelper != null) {
            mViewMenuHelper.upData();
            mViewMenuHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewMenuHelper != null) {
            mViewMenuHelper.onPause();
        }
    }

    class MenuAdapter extends CommonAdapter<MenuBean> {

        public MenuAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // Falls back to the base adapter's type when there is no data or the bean is null;
            // that type matches neither case in getItemView.
            if (data != null && !data.isEmpty()) {
                final MenuBean bean = data.get(position);
                if (bean != null) {
                    return bean.getType();
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        protected Object getItemView(int viewType) {
            final int type = viewType;
            switch (type) {
                case TYPE_TOP: {
                    return R.layout.menu_item_type_0;
                }
                case TYPE_BOTTOM: {
                    return R.layout.menu_item_type_1;
                }
                default: {
                    // The returned Object is a layout resource id; unknown types get null.
                    return null;
                }
            }
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, MenuBean bean, int position) {
            // The type is recomputed from the position, so it follows the bean's stored type.
            final int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_TOP: {
                    typeTop(holder, bean, position);
                    break;
                }
                case TYPE_BOTTOM: {
                    typeBottom(holder, bean, position);
                    break;
                }
                default: {
                }
                break;
            }
        }

        /**
         * 界面第一部分 展示视图的View
         *
         * @param holder
         * @param bean
         * @param position
         */
        private void typeTop(CommonViewHolder holder, MenuBean bean, int position) {
            View view = holder.getView(R.id.vMenuTopRoot);
            // Only the first bound top view gets a helper; later rebinds keep the helper tied to
            // that first view. The cast requires the host activity to be a HomeActivity.
            if (mViewMenuHelper == null) {
                mViewMenuHelper = new ViewMenuHelper((HomeActivity) mActivity, view);
                mViewMenuHelper.start();
            }
        }

        /**
         * 界面第二部分 快捷功能
         *
         * @param holder
         * @param bean
         * @param position
         */
        private void typeBottom(CommonViewHolder holder, MenuBean bean, int position) {
            RecyclerView recyclerView = holder.getView(R.id.vRecyclerTable);
            // Filled only on the first bind, so rebinding adds no duplicates. Indices 0–4 pair
            // invite, favorite, history, about and agreement with their icons.
            if (mImageList.isEmpty()) {
                //手表下的表格CRAD
                mImageList.add(R.mipmap.icon_invite2);
                mHashMap.put(0, InviteFriendsActivity.class);
                mHashMap.put(1, FavoriteActivity.class);
                mImageList.add(R.mipmap.btn_shoucang2);
                mHashMap.put(2, HistoryStoryActivity.class);
                mImageList.add(R.mipmap.btn_cundang2);
                mHashMap.put(3, AboutActivity.class);
                mImageList.add(R.mipmap.btn_about);
                mHashMap.put(4, QrCodeAgreementActivity.class);
                mImageList.add(R.mipmap.icon_agreement2);
            }
            // A new grid adapter is made on each bind. Nested scrolling is turned off so the inner
            // grid does not scroll apart from the outer list.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setNestedScrollingEnabled(false);
            // Two columns, so five icons take three rows and the last row holds one icon.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new CommonAdapter<Integer>(mImageList) {
                @Override
                protected Object getItemView(int viewType) {
                    return R.layout.item_menu_table;
                }

                @Override
                protected void onItemViewConvert(CommonViewHolder holder, Integer integer, int position) {
                    final ImageView vIcon = holder.getView(R.id.vIcon);
                    vIcon.setImageResource(integer);
                    vIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is captured at bind time. For example, tapping the
                            // third icon (position 2) opens HistoryStoryActivity; a position with
                            // no entry gives null and nothing starts.
                            final Class<? extends Activity> cls = mHashMap.get(position);
                            if (cls != null) {
                                ActivityUtils.startActivity(cls);
                            }
                        }
                    });
                }
            });
        }
    }
}
