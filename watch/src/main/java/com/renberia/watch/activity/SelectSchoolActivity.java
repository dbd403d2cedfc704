/*
 * Shows, as a single-column list, the schools found for an address passed in the launching intent.
 * The user highlights one and submits it. onSupportCreate starts the search, and the result is
 * posted to the root view and handed to the adapter, whose row click handler records the chosen
 * row in mSelPosition. The enter button reads mSelPosition to pick the school from the adapter's
 * list and sends its id. On success it closes this screen and opens SchoolActivity.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.SchoolsSearchBean;

import java.util.List;

public class SelectSchoolActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;

    /**
     * Extra key under which the caller supplies the address for the school search; onSupportCreate
     * reads it with Bundle.getString.
     */
    public static final String ADDRESS = "address";
    /**
     * Adapter position of the highlighted school, or -1 while nothing is chosen. The row binding
     * uses it to draw the highlight, and the enter button refuses to submit while it is negative.
     */
    private int mSelPosition = -1;

    private final CommonAdapter<SchoolsSearchBean.SchoolsDTO> mCommonAdapter = new CommonAdapter<SchoolsSearchBean.SchoolsDTO>() {
        // Holds the previously selected position only long enough to refresh that row after the
        // selection moves.
        private int temp = -1;

        @Override
        protected Object getItemView(int position) {
            return R.layout.item_select_school;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, SchoolsSearchBean.SchoolsDTO schoolsDTO, int position) {
            TextView tvSchoolName = (TextView) holder.getView(R.id.tvSchoolName);
            tvSchoolName.setText(schoolsDTO.getName());
            // Rows are recycled, so the background is set on both branches; clearing it with 0
            // stops a reused view from keeping a highlight from another position.
            if (holder.getLayoutPosition() == mSelPosition) {
                tvSchoolName.setBackgroundResource(R.drawable.radius_d12_white);
            } else {
                tvSchoolName.setBackgroundResource(0);
            }
            tvSchoolName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked row is highlighted directly and only the old row is refreshed,
                    // so it redraws without its highlight. For example, moving from row 2 to row 5
                    // sets row 5's background, stores 2 in temp and rebinds row 2 with background
                    // 0.
                    tvSchoolName.setBackgroundResource(R.drawable.radius_d12_white);
                    temp = mSelPosition;
                    mSelPosition = holder.getLayoutPosition();
                    notifyItemChanged(temp);
                }
            });
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Passing null as the school name searches by address alone; querySchoolsList ignores
        // failures, so on error the list is never filled.
        querySchoolsList(bundle.getString(ADDRESS), null, new Consumer<SchoolsSearchBean>() {
            @Override
            public void accept(SchoolsSearchBean bean) {
                setData(bean);
            }
        });

        vEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled for the whole request so repeated taps cannot add the
                // school twice; every path that does not finish the activity enables it again.
                vEnter.setEnabled(false);
                if (mSelPosition < 0) {
                    ToastUtils.show("请选择学校");
                    vEnter.setEnabled(true);
                    return;
                }

                SchoolsSearchBean.SchoolsDTO dto = mCommonAdapter.getItemList().get(mSelPosition);
                QiWuService.getInstance().getRequestAPI(WatchAPI.class).addSchool(dto.getId(), new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Finishing before starting SchoolActivity removes this screen from the
                        // back stack once the school is added.
                        finish();
                        ActivityUtils.startActivity(SchoolActivity.class);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        vEnter.setEnabled(true);
                    }
                });
            }
        });
    }

    private void setData(SchoolsSearchBean bean) {
        // Posting to the root view runs the setup on the UI thread; the layout manager and adapter
        // are attached only once data exists.
        getRootView().post(new Runnable() {
            @Override
            public void run() {
                List<SchoolsSearchBean.SchoolsDTO> list = bean.getSchools();
                vRecycler.setLayoutManager(new GridLayoutManager(vRecycler.getContext(), 1, GridLayoutManager.VERTICAL, false));
                // With splitting off, a second finger cannot press a different row while one row
                // is already being touched.
                vRecycler.setMotionEventSplittingEnabled(false);
                vRecycler.setAdapter(mCommonAdapter);
                mCommonAdapter.setItemList(list);
            }
        });

    }

    private void querySchoolsList(String address, String schoolName, Consumer<SchoolsSearchBean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).searchSchools(address, schoolName, new APICallback<SchoolsSearchBean>() {
            @Override
            public void onSuccess(SchoolsSearchBean schoolsSearchBean) {
                if (consumer != null) consumer.accept(schoolsSearchBean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_school;
    }
}
