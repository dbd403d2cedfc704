package com.renberia.app.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.lib.bean.card.CardDeck;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.engagement.card.CardAcquisitionActivity;
import com.renberia.app.module.engagement.card.DrawCardRecordActivity;
import com.renberia.app.module.engagement.card.collect.CardCollectionActivity;
import com.renberia.app.module.user.center.NewUserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cards: single and ten draws for crystals, each drawn card raising the reader's charm by its own, the draw
 * records and the collection of drawn cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CardTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
    }

    private static CardAcquisitionActivity drawPage() {
        CardAcquisitionActivity page = Screens.open(CardAcquisitionActivity.class);
        // the costs and the crystals come with the page's info
        TextView cost = page.findViewById(R.id.tvCostsDrawSingle);
        Screens.waitFor(() -> "1".contentEquals(cost.getText()), "draw costs");
        return page;
    }

    @Test
    public void drawOneCardThenSeeItInTheRecordsAndTheCollection() {
        // the reader's info loaded, as the pages before the draw page load it: a new reader's charm is 0
        TextView charm = Screens.open(NewUserCenterActivity.class).findViewById(R.id.tvCharmValue);
        Screens.waitFor(() -> "魅力0".contentEquals(charm.getText()), "a new reader's charm");
        CardAcquisitionActivity page = drawPage();
        Screens.tap(page.findViewById(R.id.btDrawSingle));
        Dialog drawn = Screens.dialogAfter(null);
        Screens.waitForText(drawn.getWindow().getDecorView(), "Fox");
        // Fox's charm in the data file is 5
        Screens.waitFor(() -> "魅力值提升5 点".equals(Screens.toast()), "the charm's rise");
        assertEquals("魅力5", ((TextView) page.findViewById(R.id.tvCharmValue)).getText().toString());
        Screens.tap(drawn.findViewById(R.id.btConfirm));

        Screens.tap(page.findViewById(R.id.tvDrawCardRecord));
        DrawCardRecordActivity records = Screens.next(DrawCardRecordActivity.class);
        Screens.waitForText(records, "邂逅1次");

        Screens.tap(page.findViewById(R.id.tvMyArtist));
        CardCollectionActivity collection = Screens.next(CardCollectionActivity.class);
        Screens.waitForText(collection, "Fox");
        Screens.waitForText(collection, "(1/");
    }

    @Test
    public void drawTenCards() {
        CardAcquisitionActivity page = drawPage();
        Screens.tap(page.findViewById(R.id.btDrawTen));
        Dialog drawn = Screens.dialogAfter(null);
        RecyclerView strip = drawn.findViewById(R.id.rvCards);
        Screens.waitFor(() -> strip.getAdapter().getItemCount() == 10, "ten cards");
    }

    /** A draw that costs more crystals than the user has is not asked for. */
    @Test
    public void tooFewCrystalsDrawNothing() {
        // a new guest's 20 points go on two ten-card draws
        EngagementApi api = QiWuService.getInstance().getRequestAPI(EngagementApi.class);
        Screens.<CardDeck>await(callback -> api.drawTenCards(callback));
        Screens.<CardDeck>await(callback -> api.drawTenCards(callback));

        CardAcquisitionActivity page = drawPage();
        Screens.tap(page.findViewById(R.id.btDrawSingle));
        Screens.idle();
        assertEquals("水晶不足，无法进行邂逅", Screens.toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
