/*
 * Shows one ranking entry (rank, nickname and score) in a centered popup with a dark backdrop, and
 * displays it straight from the constructor, so callers only construct it. The type and entry are
 * stored before show is called, and onCreate then reads them to fill the layout. A type of "0" or
 * "1" picks the header image, and the return icon dismisses the popup.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;
import com.renberia.watch.api.RankingEntity;

public class RankingDetailPop extends CenterPopupView {
    private final RankingEntity.RanksDTO mDao;
    private final String mType;

    /**
     * Pass "0" or "1" as type to choose a header image; any other value keeps the layout's
     * default. data must be non-null, because onCreate reads its fields without a check.
     */
    public RankingDetailPop(Context context
            , String type, RankingEntity.RanksDTO data) {
        super(context);
        mType = type;
        mDao = data;
        final XPopup.Builder builder = new XPopup.Builder(context);
        final BasePopupView popupView = builder.asCustom(this);
        builder.shadowBgColor(ContextCompat.getColor(context, R.color.colorBlack80));
        popupView.show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivTop = findViewById(R.id.ivTop);
        TextView tvRanking = findViewById(R.id.tvRanking);
        TextView tvUserName = findViewById(R.id.tvUserName);
        TextView tvScore = findViewById(R.id.tvScore);
        ImageView ivReturn = findViewById(R.id.ivReturn);

        if ("0".equals(mType)) {
            ivTop.setImageResource(R.mipmap.img_rational_top);
        } else if ("1".equals(mType)) {
            ivTop.setImageResource(R.mipmap.img_regional_top);
        }

        // String.valueOf turns the numeric rank and score into text before they are shown.
        tvRanking.setText(String.valueOf(mDao.getRank()));
        tvUserName.setText(mDao.getNickName());
        tvScore.setText(String.valueOf(mDao.getScore()));

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankingDetailPop.this.dismiss();
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ranking_detail;
    }
}
