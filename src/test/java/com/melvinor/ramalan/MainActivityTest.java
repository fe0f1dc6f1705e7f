/*
 * Checks the activity's navigation and the work it does at start-up. The first screen is a
 * HoroscopeFragment with its date card shown, and each options-menu entry puts its own fragment
 * class in R.id.container. Starting the app also sends an analytics request whose answer is
 * logged.
 */
package com.melvinor.ramalan;

import static com.melvinor.ramalan.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.melvinor.ramalan.fragment.CharacterFragment;
import com.melvinor.ramalan.fragment.FragmentHoroskop;
import com.melvinor.ramalan.fragment.GarisFragment;
import com.melvinor.ramalan.fragment.HoroscopeFragment;
import com.melvinor.ramalan.fragment.JodohFragment;
import com.melvinor.ramalan.fragment.PersonalityFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnZodiakAndEachMenuEntryShowsItsScreen() {
        MainActivity activity = AppTestSupport.start();
        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(first instanceof HoroscopeFragment);
        assertTrue(first.getView().findViewById(R.id.card_tgl).isShown());

        // Each open replaces the current screen; the last entry goes back to the zodiak screen and
        // gives HoroscopeFragment again.
        assertEquals(FragmentHoroskop.class, open(activity, R.id.menu_horoskop).getClass());
        assertEquals(CharacterFragment.class, open(activity, R.id.menu_karakter).getClass());
        assertEquals(GarisFragment.class, open(activity, R.id.menu_garis).getClass());
        assertEquals(JodohFragment.class, open(activity, R.id.menu_jodoh).getClass());
        assertEquals(PersonalityFragment.class, open(activity, R.id.menu_kepribadian).getClass());
        assertEquals(HoroscopeFragment.class, open(activity, R.id.menu_zodiak).getClass());
    }

    @Test
    public void startSendsTheAnalyticsPingToTheStatsServer() {
        AppTestSupport.start();
        // AnalyticsTracker logs the server's answer, which echoes what the stand-in read from the POST
        AppTestSupport.waitFor("the analytics answer", () -> ShadowLog.getLogsForTag("URL").stream()
                .anyMatch(log -> log.msg.startsWith("received appid=com.melvinor.ramalan app_version=1.0")));
    }
}
