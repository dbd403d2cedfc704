/*
 * Shows a centered popup that fetches the age options, lists them one per row, and uploads the
 * tapped option's age type as the user's profile. The constructor builds and shows the popup, so
 * creating an instance is enough to display it, and the popup's onCreate then starts the load. A
 * tap runs sendData, whose result comes back on the main thread through vRecycler.post; on success
 * mTag becomes true and the popup dismisses itself. Every dismissal, whatever its cause, passes
 * mTag to the caller's consumer, so the caller gets true only after a successful upload. isClick
 * keeps two uploads from overlapping.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.GuideSettingBean;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

public class AgeSelectPop extends CenterPopupView {

    private RecyclerView vRecycler;
    /**
     * Set to false while an upload is in flight so further taps on any row are ignored, and reset
     * when the result arrives, whether it succeeded or failed.
     */
    private boolean isClick = true;
    /**
     * Stays false unless an upload succeeded; it is read once, in the dismiss callback.
     */
    private boolean mTag;
    private final Consumer<Boolean> mConsumer;

    public AgeSelectPop(Context context, Consumer<Boolean> consumer) {
        super(context);
        mConsumer = consumer;
        XPopup.Builder builder = new XPopup.Builder(context);
        BasePopupView basePopupView = builder.asCustom(this);
        builder.shadowBgColor(ContextCompat.getColor(context, R.color.colorBlack80));
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                // The caller learns the outcome only here, so a popup dismissed by other means
                // reports false.
                if(consumer != null) consumer.accept(mTag);
            }
        });
        basePopupView.show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        vRecycler = findViewById(R.id.vRecycler);
        // Runs after vRecycler is looked up, because setData needs that view.
        loadingData();
    }

    private void loadingData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryGuideSetting(new APICallback<GuideSettingBean>() {
            @Override
            public void onSuccess(GuideSettingBean guideSettingBean) {
                // Posting through the view runs setData on the main thread, where the RecyclerView
                // may be changed.
                vRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        setData(guideSettingBean);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // On failure only a toast is shown; the list stays empty and the popup stays open
                // until dismissed.
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });
    }

    private void setData(GuideSettingBean guideSettingBean) {
        List<GuideSettingBean.AgeItemsDTO> ageItemsDTOS = guideSettingBean.getAgeItems();
        // Turning off motion splitting stops two rows from getting touches at once, so a
        // multi-finger tap cannot start two selections.
        vRecycler.setMotionEventSplittingEnabled(false);
        // A span count of 1 with vertical orientation makes the grid a single-column list.
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        vRecycler.setAdapter(new CommonAdapter<GuideSettingBean.AgeItemsDTO>(ageItemsDTOS) {
            @Override
            protected Object getItemView(int position) {
                return R.layout.item_age;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, GuideSettingBean.AgeItemsDTO ageItemsDTO, int position) {
                TextView tvText = holder.getView(R.id.tvText);
                tvText.setText(ageItemsDTO.getAgeShowedName());
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guard is checked and cleared in the same tap, so a quick second tap
                        // on another row does nothing until this upload answers.
                        if (isClick) {
                            isClick = false;
                            UmengUtils.onEvent("click_age_collection_page", UmengUtils.getMap("select", ageItemsDTO.getAgeShowedName()));
                            sendData(ageItemsDTO.getAgeType(), new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    // The guard resets before the result is checked, so after a
                                    // failure the user can tap again while the popup stays open.
                                    isClick = true;
                                    if(aBoolean){
                                        mTag = true;
                                        dismiss();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends null in the gender slot and the age type in the next, and reports true or false to the
     * given consumer on the main thread.
     */
    private void sendData(String ageType, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).uploadUserProfile(null,
                ageType, false, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // On success the user info is re-queried before the caller is told, so the
                        // new age is fetched again.
                        QiWuService.getInstance().queryUserInfo(null);
                        vRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(consumer != null) consumer.accept(true);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        vRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(consumer != null) consumer.accept(false);
                            }
                        });
                    }
                });
    }

    /**
     * Returns the full app width so the popup is not held to a narrower maximum.
     */
    @Override
    protected int getMaxWidth() {
        int maxWidth = XPopupUtils.getAppWidth(getContext());
        return maxWidth;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_age_select;
    }
}
