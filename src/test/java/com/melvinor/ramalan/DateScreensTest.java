/*
 * Each test opens one date screen through the options menu, answers its date dialog with pickDate
 * and reads the result with resultOf. resultOf waits for the result card to appear and then checks
 * that the progress bar is gone before it takes the text. The karakter test also leaves and
 * reopens its screen, and checks that the chosen date and the reading come back without a new
 * pick.
 */
package com.melvinor.ramalan;

import static com.melvinor.ramalan.AppTestSupport.open;
import static com.melvinor.ramalan.AppTestSupport.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 17 May 1990 is Wraspati Kliwon, wuku Merakih; 9 August 1992 is Redite Kliwon. */
@RunWith(RobolectricTestRunner.class)
public class DateScreensTest {

    @Test
    public void karakterShowsTheReadingAndFetchesTheSavedDateAgainOnReopening() {
        MainActivity activity = AppTestSupport.start();
        Fragment screen = open(activity, R.id.menu_karakter);
        pickDate(screen, R.id.card_tgl, 1990, 4, 17);
        String reading = resultOf(screen, R.id.card_hasil, R.id.txt_karakter);
        assertTrue(reading, reading.startsWith("Lahir pada Wraspati Kliwon, wuku Merakih"));

        // Opening another screen first replaces the karakter fragment, so the next open gets a new
        // instance that must rebuild its date and reading by itself.
        open(activity, R.id.menu_zodiak);
        Fragment reopened = open(activity, R.id.menu_karakter);
        assertEquals("17 May 1990", text(reopened, R.id.txt_date));
        assertEquals(reading, resultOf(reopened, R.id.card_hasil, R.id.txt_karakter));
    }

    @Test
    public void garisHidupShowsTheLifeLineReading() {
        Fragment screen = open(AppTestSupport.start(), R.id.menu_garis);
        pickDate(screen, R.id.card_tgl, 1990, 4, 17);
        String reading = resultOf(screen, R.id.card_hasil, R.id.txt_garis);
        assertTrue(reading, reading.startsWith("Garis hidup Wraspati Kliwon"));
    }

    @Test
    public void jodohShowsTheMatchReadingForBothDates() {
        Fragment screen = open(AppTestSupport.start(), R.id.menu_jodoh);
        pickDate(screen, R.id.card_tgl, 1990, 4, 17);
        // Month 7 is August because the picker counts months from 0, and the second card's label
        // writes the day with two digits, "09".
        pickDate(screen, R.id.card_tgl2, 1992, 7, 9);
        assertEquals("09 August 1992", text(screen, R.id.txt_date_2));
        // The match reading is fetched only when btn_ref is pressed, after both dates are set.
        screen.getView().findViewById(R.id.btn_ref).performClick();
        String reading = resultOf(screen, R.id.card_hasil, R.id.txt_has_jodoh);
        assertTrue(reading, reading.startsWith("Anda: Wraspati Kliwon, neptu 16\nPasangan: Redite Kliwon, neptu 13"));
        // Neptu 16 plus 13 is 29, and 29 divided by 5 leaves the remainder 4 that the reading
        // names.
        assertTrue(reading, reading.contains("Jumlah neptu 29, sisa 4: Loro"));
    }

    @Test
    public void kepribadianShowsTheFourSections() {
        Fragment screen = open(AppTestSupport.start(), R.id.menu_kepribadian);
        pickDate(screen, R.id.card_tgl, 1990, 4, 17);
        // This screen shows its result in lin_hasil rather than card_hasil, so the test waits on
        // that view instead of calling resultOf.
        AppTestSupport.waitFor("the sections", () -> screen.getView().findViewById(R.id.lin_hasil).isShown());
        assertEquals("Wewaran: Wraspati Kliwon", text(screen, R.id.tv_wewaran_tv));
        assertEquals("Wuku: Merakih", text(screen, R.id.tv_wuku_tit));
        assertEquals("Bintang: Taurus", text(screen, R.id.tv_bintang_tit));
        assertTrue(text(screen, R.id.tv_pratiti_tit).startsWith("Pratiti: "));
        assertTrue(text(screen, R.id.tv_wewaran_hasil).startsWith("Urip 16."));
        assertTrue(text(screen, R.id.tv_wuku_hasil).startsWith("Wuku ke-18"));
        assertTrue(text(screen, R.id.tv_bintang_hasil).startsWith("Unsur Tanah"));
        assertTrue(text(screen, R.id.tv_pratiti_hasil).startsWith("Pratiti samutpada ke-"));
    }

    /** Waits for the result card and returns its text. */
    static String resultOf(Fragment screen, int cardId, int textId) {
        View card = screen.getView().findViewById(cardId);
        AppTestSupport.waitFor("the result card", () -> card.getVisibility() == View.VISIBLE);
        // Once the card is visible the progress bar must already be GONE. The text is trimmed so
        // that whitespace around it in the view does not upset the startsWith checks.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.progressBar).getVisibility());
        return text(screen, textId).trim();
    }

    static String text(Fragment screen, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the screen has no view with that id.
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }
}
