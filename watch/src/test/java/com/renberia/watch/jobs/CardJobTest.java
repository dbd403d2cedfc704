package com.renberia.watch.jobs;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.watch.R;
import com.renberia.watch.activity.CardDetailActivity;
import com.renberia.watch.activity.CardMarkActivity;
import com.renberia.watch.activity.CelebrityBookshelvesActivity;
import com.renberia.watch.activity.signIn.SignInActivity;
import com.renberia.watch.helper.ActivityTransferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cards: the day's sign-in earns reading vouchers, the celebrity bookstore (function key 24) draws
 * a card with one, and the card collection (function key 17) opens the drawn card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobTest extends JobTest {

    @Test
    public void aDrawnCardOpensFromTheCollection() {
        signInWithPhone();
        ActivityTransferHelper.toPage("5");
        RecyclerView days = next(SignInActivity.class).findViewById(R.id.rvDefault);
        waitFor(() -> days.getAdapter() != null);

        ActivityTransferHelper.toPage("24");
        CelebrityBookshelvesActivity shelf = next(CelebrityBookshelvesActivity.class);
        TextView vouchers = shelf.findViewById(R.id.tvRedNum);
        waitFor(() -> vouchers.getText().toString().matches("阅读券:[1-9].*"));
        String before = vouchers.getText().toString();
        press(shelf.findViewById(R.id.vEnter), 100);
        waitFor(() -> !vouchers.getText().toString().equals(before));

        ActivityTransferHelper.toPage("17");
        CardMarkActivity collection = next(CardMarkActivity.class);
        RecyclerView cards = collection.findViewById(R.id.recyclerView);
        waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null);
        tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vCardParent));
        waitForText(next(CardDetailActivity.class), "Night guide");
    }
}
