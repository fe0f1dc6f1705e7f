/*
 * Opens the sign dialog from the first screen's date card and checks its 12-cell grid. It then
 * picks Taurus and then Gemini, and each pick must fill in the sign's name, its icon, today's date
 * in Indonesian form and the daily and weekly readings. iconOf, which HoroskopTest also uses,
 * tells which drawable resource an ImageView shows.
 */
package com.melvinor.ramalan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ZodiakTest {

    @Test
    public void pickingASignShowsItsDateDailyAndWeeklyReading() {
        MainActivity activity = AppTestSupport.start();
        // The zodiak screen is the one the activity opens on, so it is taken straight from the
        // container without a menu click.
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View root = screen.getView();

        root.findViewById(R.id.card_tgl).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        assertEquals(12, grid.getAdapter().getCount());
        // getView builds a fresh cell for position 1, and the same view is then passed to
        // performItemClick.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("TAURUS", ((TextView) cell.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(R.drawable.ic_taurus, iconOf(cell.findViewById(R.id.ic_sign)));

        grid.performItemClick(cell, 1, 1);
        TextView weekly = root.findViewById(R.id.txt_mingguan);
        // A filled weekly text marks the end of the load, and the other fields are read only after
        // it.
        AppTestSupport.waitFor("the weekly reading", () -> weekly.getText().length() > 0);
        assertEquals("Taurus", ((TextView) root.findViewById(R.id.txt_bintang)).getText().toString());
        assertEquals(R.drawable.ic_taurus, iconOf(root.findViewById(R.id.ic_bintang)));
        // the stand-in answers only at sign number 2 for taurus, with today's date
        String today = new SimpleDateFormat("EEEE, d MMMM yyyy", new Locale("id")).format(new Date());
        assertEquals(today, ((TextView) root.findViewById(R.id.txt_harian_tgl)).getText().toString());
        String daily = ((TextView) root.findViewById(R.id.txt_harian_hasil)).getText().toString();
        assertTrue(daily, daily.startsWith("Cinta: "));
        assertTrue(weekly.getText().toString().contains("Cinta: "));
        assertEquals(View.VISIBLE, root.findViewById(R.id.sc_hasil).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());

        root.findViewById(R.id.card_tgl).performClick();
        GridView again = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        again.performItemClick(again.getAdapter().getView(2, null, again), 2, 2);
        TextView dailyView = root.findViewById(R.id.txt_harian_hasil);
        // The daily text changing away from Taurus's reading marks the Gemini load as done.
        AppTestSupport.waitFor("the reading for gemini", () -> !dailyView.getText().toString().equals(daily));
        assertEquals("Gemini", ((TextView) root.findViewById(R.id.txt_bintang)).getText().toString());
        assertNotEquals(daily, dailyView.getText().toString());
    }

    static int iconOf(ImageView view) {
        // Robolectric's shadow of a drawable records the resource id it was loaded from, so
        // comparing that id with R.drawable values checks which icon is shown.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
