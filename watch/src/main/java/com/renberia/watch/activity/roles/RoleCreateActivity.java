/*
 * Shows the role-creation entry screen as a single-column grid built from a list that holds only
 * one null placeholder, so the screen shows just the "add role" tile. When the screen is created
 * it records a page-view event, sets the title and builds the adapter. Each tile binds either a
 * role's picture and gender icon or the add icon. Its click handler opens the role detail screen
 * for a real role. For the placeholder it opens RoleSelectActivity and closes this screen.
 */
package com.renberia.watch.activity.roles;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.RoleCreateBean;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleCreateActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Records a Umeng page-view event whose page_name parameter identifies this role-creation
        // page.
        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "创建角色页"));
        tvTitle.setText("选择角色");
        setData();
    }

    private void setData() {
        List<RoleCreateBean.CreatedRolesDTO> created_roles = new ArrayList<>();
        //添加按钮功能
        created_roles.add(0, null);
        // Turning off motion-event splitting stops the RecyclerView from sending simultaneous
        // touches to two different children, so two tiles cannot be tapped at once.
        vRecycler.setMotionEventSplittingEnabled(false);
        // A span count of 1 lays the grid out as a single vertical column.
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        vRecycler.setAdapter(new CommonAdapter<RoleCreateBean.CreatedRolesDTO>(created_roles) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_roles_create;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, RoleCreateBean.CreatedRolesDTO bean, int position) {
                View vParent = holder.getView(R.id.vParent);
                ImageView ivImage = holder.getView(R.id.ivImage);
                ImageView ivGender = holder.getView(R.id.ivGender);
                // A non-null bean shows the role picture and a gender badge; only the exact string
                // "男" (male) gets the male icon, and every other value, including null, falls to
                // the female icon.
                if (bean != null) {
                    ImageUtils.loadImage(ivImage.getContext(), bean.getRolePic(), ivImage);
                    ivGender.setVisibility(View.VISIBLE);
                    if ("男".equals(bean.getGender())) {
                        ivGender.setImageResource(R.mipmap.icon_nan);
                    } else {
                        ivGender.setImageResource(R.mipmap.icon_nv);
                    }
                } else {
                    // The placeholder hides the gender badge with GONE, so that view takes no
                    // space on the add tile.
                    ivImage.setImageResource(R.mipmap.img_add_roles);
                    ivGender.setVisibility(View.GONE);
                }
                vParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean != null) {
                            // A real role opens RoleDetailActivity with its id under ROLE_ID,
                            // which the detail screen reads in onSupportCreate.
                            ActivityUtils.startActivity(BundleUtil
                                    .newBuilder()
                                    .putString(RoleDetailActivity.ROLE_ID, bean.getId())
                                    .build(), RoleDetailActivity.class);
                        } else {
                            // The add tile starts the role-selection flow and closes this screen,
                            // so it is not left behind on the back stack.
                            ActivityUtils.startActivity(RoleSelectActivity.class);
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_role_create;
    }
}
