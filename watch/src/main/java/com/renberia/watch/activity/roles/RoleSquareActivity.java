/*
 * Fetches the role square and fills two sections from it. The user's own roles go in a
 * single-column list, and that section is hidden when the list is empty. System roles go in a
 * two-column grid, and that section is always faded in. The request callback posts setData onto
 * the view's queue. In both lists a tap opens RoleDetailActivity with the tapped role's id under
 * "roleId".
 */
package com.renberia.watch.activity.roles;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.RoleSquareBean;
import com.renberia.watch.bean.RolesBean;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

public class RoleSquareActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.vMe)
    private View vMe;
    @AutoFindViewId(id = R.id.vRecyclerMe)
    private RecyclerView vRecyclerMe;
    @AutoFindViewId(id = R.id.vMore)
    private View vMore;
    @AutoFindViewId(id = R.id.vRecyclerMore)
    private RecyclerView vRecyclerMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_role_square;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        queryRoleSquare();
    }

    private void queryRoleSquare() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryRoleSquare(new APICallback<RoleSquareBean>() {
            @Override
            public void onSuccess(RoleSquareBean roleSquareBean) {
                // View.post queues setData on the UI thread, so both RecyclerViews are set up
                // there.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(roleSquareBean);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    private void setData(RoleSquareBean roleSquareBean) {
        List<RolesBean> myRoles = roleSquareBean.getMyRoles();
        List<RolesBean> systemRoles = roleSquareBean.getSystemRoles();

        // For an empty list the section is hidden and vRecyclerMe never gets an adapter.
        if (myRoles.isEmpty()) {
            vMe.setVisibility(View.GONE);
        } else {
            // The section fades in only once there is at least one own role to show.
            AnimationUtils.fadeIn(vMe);
            vRecyclerMe.setMotionEventSplittingEnabled(false);
            vRecyclerMe.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
            vRecyclerMe.setAdapter(new CommonAdapter<RolesBean>(myRoles) {
                @Override
                protected Object getItemView(int viewType) {
                    return R.layout.item_roles_square_me;
                }

                @Override
                protected void onItemViewConvert(CommonViewHolder holder, RolesBean bean, int position) {
                    View vParent = holder.getView(R.id.vParent);
                    ImageView ivImage = holder.getView(R.id.ivImage);
                    ImageView ivGender = holder.getView(R.id.ivGender);
                    TextView tvName = holder.getView(R.id.tvName);
                    TextView tvPrologue = holder.getView(R.id.tvPrologue);

                    ImageUtils.loadImage(ivImage.getContext(), bean.getRolePic(), ivImage);
                    // Calling equals on the literal also handles a null gender; any value other
                    // than that literal, including null, gets the icon_nv image.
                    if ("男".equals(bean.getGender())) {
                        ivGender.setImageResource(R.mipmap.icon_nan);
                    } else {
                        ivGender.setImageResource(R.mipmap.icon_nv);
                    }
                    // Own roles show their nickname, while system roles below show getRoleName.
                    tvName.setText(bean.getNickname());
                    tvPrologue.setText(bean.getOpeningLine());

                    vParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the id is passed; the section the role came from is not
                            // included in the extras.
                            ActivityUtils.startActivity(BundleUtil.newBuilder().putString("roleId", bean.getId()).build(),
                                    RoleDetailActivity.class);
                        }
                    });
                }
            });
        }

        // This section is faded in without checking systemRoles, so an empty list still shows the
        // section with an empty grid.
        AnimationUtils.fadeIn(vMore);
        vRecyclerMore.setMotionEventSplittingEnabled(false);
        // A span count of 2 puts two system roles per row.
        vRecyclerMore.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        vRecyclerMore.setAdapter(new CommonAdapter<RolesBean>(systemRoles) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_roles_square_more;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, RolesBean bean, int position) {
                View vParent = holder.getView(R.id.vParent);
                ImageView ivImage = holder.getView(R.id.ivImage);
                ImageView ivGender = holder.getView(R.id.ivGender);
                CardView vCard = holder.getView(R.id.vCard);
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvPrologue = holder.getView(R.id.tvPrologue);

                ImageUtils.loadImage(ivImage.getContext(), bean.getRolePic(), ivImage);
                if ("男".equals(bean.getGender())) {
                    ivGender.setImageResource(R.mipmap.icon_nan);
                } else {
                    ivGender.setImageResource(R.mipmap.icon_nv);
                }
                tvName.setText(bean.getRoleName());
                tvPrologue.setText(bean.getOpeningLine());

                // The width is only known after layout, hence the post; half the width rounds a
                // card that is as wide as it is tall, e.g. width 160 gives radius 80.
                vCard.post(new Runnable() {
                    @Override
                    public void run() {
                        vCard.setRadius(vCard.getWidth() / 2);
                    }
                });

                vParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("roleId", bean.getId()).build(),
                                RoleDetailActivity.class);
                    }
                });
            }
        });
    }
}
