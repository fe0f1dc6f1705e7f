/*
 * Opens the horoskop screen and picks Leo from the sign dialog. Once the progress bar hides, it
 * checks the sign's name, icon, date and daily reading, and checks that the default shared
 * preferences counted one load under "Klik".
 */
package com.melvinor.ramalan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melvinor.ramalan.fragment.FragmentHoroskop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HoroskopTest {

    @Test
    public void pickingASignShowsItsDateAndDailyReadingAndCountsTheLoad() {
        MainActivity activity = AppTestSupport.start();
        FragmentHoroskop screen = (FragmentHoroskop) AppTestSupport.open(activity, R.id.menu_horoskop);

        screen.binding.icBintang.performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        assertEquals(12, grid.getAdapter().getCount());
        // The grid is counted from 0 in zodiac order starting at Aries, so position 4 is Leo; the
        // same number is passed as both position and id.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);

        AppTestSupport.waitFor("the progress bar to hide",
                () -> screen.binding.progress.getVisibility() == View.GONE);
        assertEquals("Leo", screen.binding.txtBintang.getText().toString());
        assertEquals(R.drawable.ic_leo, ZodiakTest.iconOf(screen.binding.icBintang));
        assertTrue(screen.binding.txtHarianTgl.getText().length() > 0);
        String daily = screen.binding.txtHarianHasil.getText().toString();
        assertTrue(daily, daily.contains("Zodiak Leo Hari Ini") && daily.contains("Cinta: "));
        // A missing key reads as the default 0 and fails the check; exactly one load must leave 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("Klik", 0));
    }
}
