package com.renberia.watch.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.watch.R;
import com.renberia.watch.activity.CardDetailActivity;
import com.renberia.watch.activity.CardMarkActivity;
import com.renberia.watch.activity.CelebrityBookshelvesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cards: the task list's card task opens the card collection; a card not drawn yet points to the
 * celebrity bookstore, which draws it with a reading voucher, and the drawn card opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobTest extends JobTest {

    @Test
    public void aCardDrawnInTheBookstoreOpens() {
        newDevice();
        task("收集卡牌");
        CardMarkActivity collection = next(CardMarkActivity.class);
        RecyclerView cards = collection.findViewById(R.id.recyclerView);
        waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null);
        tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vCardParent));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去阅读");

        CelebrityBookshelvesActivity shelf = next(CelebrityBookshelvesActivity.class);
        TextView vouchers = shelf.findViewById(R.id.tvRedNum);
        waitFor(() -> vouchers.getText().toString().matches("阅读券:[1-9].*"));
        press(shelf.findViewById(R.id.vEnter), 100);
        View drawn = shelf.findViewById(R.id.vImage).findViewById(R.id.ivImage);
        waitFor(() -> drawn.isShown() && drawn.hasOnClickListeners(), "the drawn card");
        tap(drawn);
        waitForText(next(CardDetailActivity.class), "Night guide");
    }
}
