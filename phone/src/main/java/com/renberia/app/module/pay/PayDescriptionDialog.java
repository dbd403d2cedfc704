/*
 * Shows a payment description dialog: a title, a work name, a description and an optional cover
 * image above a list of card choices laid out in wrapping rows. The fluent setters store each
 * value in a field and also push it to its view. The views are looked up only in onCreate, so
 * values set before the dialog is created are applied there from the stored fields. ItemEntity
 * supplies each list entry, titled by its card name.
 */
package com.renberia.app.module.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.commondialog.bean.ItemBehavior;
import com.dravavio.commondialog.dialog.base.BaseListDialog;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.renberia.app.R;

import java.io.Serializable;

public class PayDescriptionDialog extends BaseListDialog<PayDescriptionDialog> {

    /**
     * List entry for one card option; getTitle hands the card name to the list, while the price is
     * carried along but is not part of the title.
     */
    public static class ItemEntity implements Serializable, ItemBehavior {
        private String cardName;
        private String cardPrice;

        public ItemEntity(String cardName, String cardPrice) {
            this.cardName = cardName;
            this.cardPrice = cardPrice;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardPrice() {
            return cardPrice;
        }

        public void setCardPrice(String cardPrice) {
            this.cardPrice = cardPrice;
        }

        @Override
        public CharSequence getTitle() {
            return cardName;
        }

        @Override
        public Object getTag() {
            return null;
        }
    }

    private TextView mPayWorkNameTv;
    private TextView mPayWorkDesTv;
    private ImageView mWorkImageRiv;
    private View cancelView;

    private String desTitle;
    private String workName;
    private String workDes;
    private String imageUrl;

    public PayDescriptionDialog(Context context) {
        super(context);
        //使用单独的自定义布局
        setCustomView(R.layout.layout_pay_des, R.layout.item_pay_choose);
        // Width is 80% of the app screen width, truncated to int: a 1080 px wide screen gives 864
        // px.
        setWidth((int) (ScreenUtils.getAppScreenWidth() * 0.8f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setStyle(R.style.TranslucentDialog);
        // The same extra-small spacing dimension is passed as both decoration arguments.
        setItemDecoration(new CommonItemDecoration((int) ResourceUtils.getDimension(R.dimen.spacing_extra_small), (int) ResourceUtils.getDimension(R.dimen.spacing_extra_small)));
    }

    public PayDescriptionDialog setDesTitle(String desTitle) {
        this.desTitle = desTitle;
        setText(titleView, desTitle, View.GONE);
        return this;
    }

    /**
     * mPayWorkNameTv is null until onCreate runs, so when this is called earlier it is the stored
     * field that later reaches the view.
     */
    public PayDescriptionDialog setWorkName(String workName) {
        this.workName = workName;
        setText(mPayWorkNameTv, workName, View.GONE);
        return this;
    }

    public PayDescriptionDialog setWorkDes(String workDes) {
        this.workDes = workDes;
        setText(mPayWorkDesTv, workDes, View.GONE);
        return this;
    }

    public PayDescriptionDialog setWorkImage(String imageUrl) {
        this.imageUrl = imageUrl;
        // The image view is found only in onCreate, so earlier calls just record the URL for
        // onCreate to load.
        if (mWorkImageRiv != null) {
            ImageLoader.loadImage(getContext(), imageUrl, R.mipmap.pic_story_default, mWorkImageRiv);
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are resolved by resource name at runtime through getIdentifier, so the layout
        // passed to setCustomView must contain ids with exactly these names.
        mPayWorkNameTv = getView(getContext().getResources().getIdentifier("pay_work_name", "id", getContext().getPackageName()));
        mPayWorkDesTv = getView(getContext().getResources().getIdentifier("pay_work_des", "id", getContext().getPackageName()));
        mWorkImageRiv = getView(getContext().getResources().getIdentifier("work_image_riv", "id", getContext().getPackageName()));
        cancelView = getView(getContext().getResources().getIdentifier("cancelView", "id", getContext().getPackageName()));

        // Replays the values stored by setters that were called before the dialog was created.
        setText(titleView, desTitle, View.GONE);
        setText(mPayWorkNameTv, workName, View.GONE);
        setText(mPayWorkDesTv, workDes, View.GONE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        // Only a null URL hides the image; an empty string still shows the view and goes to the
        // loader, with the default story picture passed as placeholder.
        if (imageUrl == null){
            mWorkImageRiv.setVisibility(View.GONE);
        }else {
            mWorkImageRiv.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), imageUrl, R.mipmap.pic_story_default, mWorkImageRiv);
        }

        //设置布局类型为Flex
        recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP));
    }
}
