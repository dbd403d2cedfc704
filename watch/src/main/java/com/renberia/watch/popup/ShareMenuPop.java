/*
 * Shows a centered grid of share entries fetched from the service, where tapping an entry opens
 * its page. The constructor displays the popup at once. onCreate makes a tap on the parent view
 * close the popup and starts queryHomeTable, whose callback fills the RecyclerView as a
 * three-column grid once data arrives. A failed request hands null to the callback, so the grid
 * then never gets an adapter and stays empty.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.HomeConfigBean;
import com.renberia.watch.helper.ActivityTransferHelper;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

public class ShareMenuPop extends CenterPopupView {

    public ShareMenuPop(Context context) {
        super(context);
        final XPopup.Builder builder = new XPopup.Builder(context);
        final BasePopupView popupView = builder.asCustom(ShareMenuPop.this);
        popupView.show();
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_menu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final RecyclerView vRecycler = findViewById(R.id.vRecycler);
        // 点击空白处关闭
        findViewById(R.id.vParent).setOnClickListener(v -> dismiss());
        // The grid is set up only inside this callback, so nothing appears until the request
        // answers; a null result skips the setup entirely.
        queryHomeTable(new Consumer<HomeConfigBean>() {
            @Override
            public void accept(HomeConfigBean source) {
                if (source != null){
                    final List<HomeConfigBean.FunctionKeyDTO> list = source.getFunctionKey();
                    // Nested scrolling is off, and motion-event splitting is switched off on the
                    // next line, so two cells cannot be pressed at the same time.
                    vRecycler.setNestedScrollingEnabled(false);
                    vRecycler.setMotionEventSplittingEnabled(false);
                    vRecycler.setLayoutManager(new GridLayoutManager(ShareMenuPop.this.getContext(), 3, RecyclerView.VERTICAL, false));
                    // The list comes straight from getFunctionKey, and each entry becomes one cell
                    // inflated from the item layout.
                    vRecycler.setAdapter(new CommonAdapter<HomeConfigBean.FunctionKeyDTO>(list) {
                        @Override
                        protected Object getItemView(int i) {
                            return R.layout.item_home_table;
                        }

                        @Override
                        protected void onItemViewConvert(CommonViewHolder commonViewHolder
                                , HomeConfigBean.FunctionKeyDTO bean, int i) {
                            View vRoot = commonViewHolder.getView(R.id.vRoot);
                            ImageView ivIcon = commonViewHolder.getView(R.id.ivIcon);
                            TextView tvText = commonViewHolder.getView(R.id.tvText);
                            tvText.setText(bean.getName());
                            // 加载图标
                            ImageUtils.loadImage(ivIcon.getContext(), bean.getPicUrl(), ivIcon);
                            // Dismiss runs before navigation, so the popup starts closing before
                            // the target page is opened by its page id.
                            vRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShareMenuPop.this.dismiss();
                                    ActivityTransferHelper.toPage(bean.getPageId());
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the share table from the service and forwards the result to consumer; a null
     * consumer makes both outcomes do nothing.
     */
    private void queryHomeTable(final Consumer<HomeConfigBean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryShareTable(new APICallback<HomeConfigBean>() {
                    @Override
                    public void onSuccess(HomeConfigBean source) {
                        // A successful result is posted onto this view's message queue, so the
                        // consumer, which touches views, runs on the UI thread.
                        ShareMenuPop.this.post(new Runnable() {
                            @Override
                            public void run() {
                                if (consumer != null)
                                    consumer.accept(source);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Errors pass null directly without posting, and the consumer treats null
                        // as no data.
                        if (consumer != null)
                            consumer.accept(null);
                    }
                });
    }
}
