package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import java.time.Duration;

/**
 * Cards: the task list's card task opens the card collection; a card not drawn yet points to the
 * celebrity bookstore, which draws it with a reading voucher, and the drawn card opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobTest extends JobTest {

    @Test
    public void aCardDrawnInTheBookstoreOpens() {
        CelebrityBookshelvesActivity shelf = bookstore();
        press(shelf.findViewById(R.id.vEnter), 100);
        View drawn = shelf.findViewById(R.id.vImage).findViewById(R.id.ivImage);
        waitFor(() -> drawn.isShown() && drawn.hasOnClickListeners(), "the drawn card");
        tap(drawn);
        waitForText(next(CardDetailActivity.class), "Night guide");
    }

    @Test
    public void pressingAgainWhileAHeldDrawWaitsDrawsOnlyForThatPress() throws Exception {
        CelebrityBookshelvesActivity shelf = bookstore();
        TextView vouchers = shelf.findViewById(R.id.tvRedNum);
        int start = count(vouchers);
        View enter = shelf.findViewById(R.id.vEnter);
        // held until the card is drawn, so the next draw waits 1.5 s for the button
        touch(enter, MotionEvent.ACTION_DOWN);
        waitFor(() -> count(vouchers) == start - 1, "the first card");
        long drawn = SystemClock.uptimeMillis();
        touch(enter, MotionEvent.ACTION_UP);
        // the button takes presses 0.3 s apart
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // pressed again within the 1.5 s and held a little past them
        touch(enter, MotionEvent.ACTION_DOWN);
        waitFor(() -> count(vouchers) <= start - 2, "the second card");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, drawn + 1600 - SystemClock.uptimeMillis())));
        touch(enter, MotionEvent.ACTION_UP);
        idle(20);
        assertEquals("one card for each press", start - 2, count(vouchers));
    }

    /** A new reader's first card in the collection points to the bookstore, which shows the reader's vouchers. */
    private static CelebrityBookshelvesActivity bookstore() {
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
        return shelf;
    }

    private static int count(TextView vouchers) {
        return Integer.parseInt(vouchers.getText().toString().replace("阅读券:", ""));
    }

    /** A finger put down on the view or lifted from it. */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }
}
