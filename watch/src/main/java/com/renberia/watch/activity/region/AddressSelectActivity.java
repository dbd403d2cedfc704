/*
 * A three-level province, city and district picker that returns the chosen path to its caller. At
 * creation it reads area.json from the app assets once and turns it into mProvinceList, mCityList
 * and mAreaMap, which later taps only read. Tapping vRegion resets the step headers, fades in
 * vSelect and shows the province list. Each row tap records the choice in both a header and a
 * summary view, then swaps the RecyclerView to the next level's list, and the district tap fades
 * the panel out. vEnter checks the three summary views and returns "province-city-area" under the
 * AREA extra.
 */
package com.renberia.watch.activity.region;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.google.gson.Gson;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.AddressBean;
import com.renberia.watch.utils.AnimationUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class AddressSelectActivity extends BaseActivity {

    /**
     * Intent extra key under which the joined "province-city-area" string is sent back with
     * RESULT_OK.
     */
    public static final String AREA = "area";

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    @AutoFindViewId(id = R.id.rvRegionSelect)
    private RecyclerView rvRegionSelect;

    @AutoFindViewId(id = R.id.tvSelectProvince)
    private TextView tvSelectProvince;
    @AutoFindViewId(id = R.id.tvSelectCity)
    private TextView tvSelectCity;
    @AutoFindViewId(id = R.id.tvSelectArea)
    private TextView tvSelectArea;

    @AutoFindViewId(id = R.id.ivSelectProvince)
    private ImageView ivSelectProvince;
    @AutoFindViewId(id = R.id.ivSelectCity)
    private ImageView ivSelectCity;
    @AutoFindViewId(id = R.id.ivSelectArea)
    private ImageView ivSelectArea;
    @AutoFindViewId(id = R.id.ivProvince)
    private ImageView ivProvince;
    @AutoFindViewId(id = R.id.ivCity)
    private ImageView ivCity;
    @AutoFindViewId(id = R.id.ivArea)
    private ImageView ivArea;

    @AutoFindViewId(id = R.id.tvProvince)
    private TextView tvProvince;
    @AutoFindViewId(id = R.id.tvCity)
    private TextView tvCity;
    @AutoFindViewId(id = R.id.tvArea)
    private TextView tvArea;

    @AutoFindViewId(id = R.id.vRegion)
    private View vRegion;
    @AutoFindViewId(id = R.id.vSelect)
    private View vSelect;
    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;

    /**
     * Step markers passed into setListAdapter. The row click handler compares against the first
     * two, and any other value is treated as the district step.
     */
    private final String PROVINCE_TYPE = "1";
    private final String CITY_TYPE = "2";
    private final String AREA_TYPE = "3";

    /**
     * Current step: set to the province step on each vRegion tap and advanced by province and city
     * row taps.
     */
    private String mType;

    /**
     * mProvinceList and mCityList are parallel: index i of each belongs to the same province, so a
     * province tap finds its cities by adapter position. mAreaMap is keyed by province name and
     * city name together, so cities with the same name in different provinces stay apart.
     */
    private final List<String> mProvinceList = new ArrayList<>();
    private final ArrayList<ArrayList<String>> mCityList = new ArrayList<>();
    private final HashMap<String, List<String>> mAreaMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_select;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        tvTitle.setText("选择地区");
        // Runs once here, before any click can reach setData, so the lists and map are already
        // filled when the province list first shows.
        initJsonData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Starts the picker from scratch on every tap. Headers go back to their prompt text and
        // hollow ring icons, with the province header at the larger size.
        vRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = PROVINCE_TYPE;

                tvSelectProvince.setText("选择省份");
                tvSelectCity.setText("选择城市");
                tvSelectArea.setText("选择地区");

                ivSelectProvince.setImageResource(R.drawable.cirque_white_45);
                ivSelectCity.setImageResource(R.drawable.cirque_white_45);
                ivSelectArea.setImageResource(R.drawable.cirque_white_45);

                // setTextSize(float) takes sp while getDimension returns pixels, so spSize
                // converts the pixel value back to sp before it is applied.
                tvSelectProvince.setTextSize(spSize(AddressSelectActivity.this, R.dimen.sp_33));
                tvSelectCity.setTextSize(spSize(AddressSelectActivity.this, R.dimen.sp_25));
                tvSelectArea.setTextSize(spSize(AddressSelectActivity.this, R.dimen.sp_25));

                AnimationUtils.fadeIn(vSelect);

                setData();
            }
        });

        // Checks the summary views in the order province, city, district. The first one still
        // holding its prompt text stops the method with a toast for that level. In this code those
        // views are written only by row taps.
        vEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tvP = tvProvince.getText().toString().trim();
                if (tvP.equals("选择省份")) {
                    ToastUtils.show("未选择省份");
                    return;
                }

                String tvC = tvCity.getText().toString().trim();
                if (tvC.equals("选择城市")) {
                    ToastUtils.show("未选择城市");
                    return;
                }

                String tvA = tvArea.getText().toString().trim();
                if (tvA.equals("选择地区")) {
                    ToastUtils.show("未选择地区");
                    return;
                }

                // For province "A", city "B" and district "C", the caller receives "A-B-C".
                setResult(Activity.RESULT_OK, new Intent().putExtra(AREA, tvP + "-" + tvC + "-" + tvA));
                finish();
            }
        });

    }

    /**
     * The animator drives setTextSize(float), so 33 and 25 are sp values. This shrinks the header
     * of the level just completed over 220 ms.
     */
    private void sizeBigToSmall(TextView view) {
        ObjectAnimator textAnimator =
                ObjectAnimator.ofFloat(view, "textSize", 33, 25);
        textAnimator.setDuration(220);
        textAnimator.start();
    }

    /**
     * Counterpart of sizeBigToSmall that enlarges the header of the level now being chosen.
     */
    private void sizeSmallToBig(TextView view) {
        ObjectAnimator textAnimator =
                ObjectAnimator.ofFloat(view, "textSize", 25, 33);
        textAnimator.setDuration(220);
        textAnimator.start();
    }

    /**
     * Joins with a newline, so ("P", "C") becomes "P\nC". The map is filled and read through this
     * same method, so both sides must keep using it.
     */
    private static String areaKey(String province, String city) {
        return province + "\n" + city;
    }

    /**
     * 读取并解析省市区数据
     */
    private void initJsonData() {

        // getJson returns "" if the asset cannot be read. parseData then returns an empty list,
        // and the picker shows no rows.
        String json = getJson(this, "area.json");//获取assets目录下的json文件数据
        ArrayList<AddressBean> provinces = parseData(json);//用Gson 转成实体


        // Each pass appends one province name and its city list at the same index. This keeps the
        // two lists parallel for the position lookup in the province branch.
        for (int i = 0; i < provinces.size(); i++) {
            AddressBean beanProvince = provinces.get(i);

            List<AddressBean.CityDTO> citys = beanProvince.getCity();

            ArrayList<String> cityList = new ArrayList<>();

            for (int j = 0; j < citys.size(); j++) {
                AddressBean.CityDTO beanCity = citys.get(j);
                cityList.add(beanCity.getName());

                // If a province lists the same city name twice, the later entry's district list
                // replaces the earlier one under that key.
                mAreaMap.put(areaKey(beanProvince.getName(), beanCity.getName()), beanCity.getArea());
            }

            String provinceName = beanProvince.getName();
            mProvinceList.add(provinceName);
            mCityList.add(cityList);
        }

    }

    /**
     * Called on every vRegion tap. It reinstalls the header listeners and shows the province list.
     */
    private void setData() {

        tvSelectProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        setListAdapter(PROVINCE_TYPE, mProvinceList);
    }

    /**
     * Each call builds a new single-column vertical layout manager and adapter, replacing the
     * previous level. Disabling motion event splitting stops two fingers from tapping two rows at
     * once.
     */
    private void setListAdapter(String type, List<String> list) {
        rvRegionSelect.setMotionEventSplittingEnabled(false);
        rvRegionSelect.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        rvRegionSelect.setAdapter(new CommonAdapter<String>(list) {
            @Override
            protected Object getItemView(int position) {
                return R.layout.item_address_text;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, String data, int position) {
                holder.getTextView(R.id.tvText).setText(data);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Compares against the type captured when this adapter was built, not the
                        // current mType.
                        if (type.equals(PROVINCE_TYPE)) {

                            tvSelectProvince.setText(data);
                            tvProvince.setText(data);

                            ivProvince.setImageResource(R.drawable.circle_white_45_full);
                            ivSelectProvince.setImageResource(R.drawable.circle_white_45_full);

                            // This position indexes mCityList only because this adapter was built
                            // from mProvinceList, which is in the same order.
                            ArrayList<String> citys = mCityList.get(position);
                            mType = CITY_TYPE;
                            sizeSmallToBig(tvSelectCity);
                            sizeBigToSmall(tvSelectProvince);
                            setListAdapter(mType, citys);

                        } else if(type.equals(CITY_TYPE)){

                            tvSelectCity.setText(data);
                            tvCity.setText(data);

                            ivSelectCity.setImageResource(R.drawable.circle_white_45_full);
                            ivCity.setImageResource(R.drawable.circle_white_45_full);

                            mType = AREA_TYPE;
                            // The province half of the key comes from tvProvince. The province
                            // branch set it just before this city list was shown.
                            List<String> areas = mAreaMap.get(areaKey(tvProvince.getText().toString(), data));
                            sizeSmallToBig(tvSelectArea);
                            sizeBigToSmall(tvSelectCity);
                            setListAdapter(mType, areas);

                        } else {

                            // District is the last level: the choice is recorded, the panel fades
                            // out and vEnter's background changes.
                            tvSelectArea.setText(data);
                            tvArea.setText(data);

                            ivSelectArea.setImageResource(R.drawable.circle_white_45_full);
                            ivArea.setImageResource(R.drawable.circle_white_45_full);

                            AnimationUtils.fadeOut(vSelect);

                            vEnter.setBackgroundResource(R.drawable.bg_gradient_question);

                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the resource's size in sp, rounded through px2sp.
     */
    public int spSize(Context context, int resource_id) {
        // 获取资源文件对应尺寸
        float fontSize = context.getResources().getDimension(resource_id);
        return px2sp(context, fontSize);
    }

    /**
     * 根据手机的分辨率从 * px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // Dividing by scaledDensity and adding 0.5 before truncating rounds to the nearest whole
        // sp for positive input. For example, 101 px at 3.0 gives 33.67 + 0.5 = 34.17, which
        // becomes 34.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Same rounding as px2sp but with density. For example, 100 px at 2.0 gives 50.5, which
        // becomes 50.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Lines are appended without their line breaks, which JSON tolerates between tokens. On an
     * IOException, whatever was read before the failure is returned, possibly "".
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * org.json splits the text into array elements, and Gson maps each element's string form to an
     * AddressBean. Any exception ends the loop and returns the entries parsed so far.
     */
    public ArrayList<AddressBean> parseData(String result) {//Gson 解析
        ArrayList<AddressBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


}
