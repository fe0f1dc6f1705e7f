/*
 * Hosts the app's reading screens in one container and swaps them from the options menu. It keeps
 * a single AppDialogHelper for the privacy dialog and for the request counter behind the rating
 * prompt. onCreate builds that helper before any screen can call onLoadStarted, shows the first
 * screen on a fresh start and sends analytics. Each menu choice builds a new fragment and replaces
 * the current one.
 */
package com.melvinor.ramalan;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melvinor.ramalan.ads.AnalyticsTracker;
import com.melvinor.ramalan.ads.AppDialogHelper;
import com.melvinor.ramalan.fragment.CharacterFragment;
import com.melvinor.ramalan.fragment.FragmentHoroskop;
import com.melvinor.ramalan.fragment.GarisFragment;
import com.melvinor.ramalan.fragment.HoroscopeFragment;
import com.melvinor.ramalan.fragment.JodohFragment;
import com.melvinor.ramalan.fragment.PersonalityFragment;

/**
 * Holds one screen at a time; the options menu switches between them. Opens on the Zodiak screen.
 */
public class MainActivity extends AppCompatActivity {
    AppDialogHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = new AppDialogHelper(this);
        // Skipped when the activity is recreated, because the fragment manager restores the screen
        // the user had chosen and this call would replace it with Zodiak.
        if (savedInstanceState == null) {
            showFragment(new HoroscopeFragment());
        }
        // Runs on every onCreate, including recreations after a configuration change.
        new AnalyticsTracker(this).sendAnalytics();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_zodiak) {
            showFragment(new HoroscopeFragment());
        } else if (id == R.id.menu_horoskop) {
            showFragment(new FragmentHoroskop());
        } else if (id == R.id.menu_karakter) {
            showFragment(new CharacterFragment());
        } else if (id == R.id.menu_garis) {
            showFragment(new GarisFragment());
        } else if (id == R.id.menu_jodoh) {
            showFragment(new JodohFragment());
        } else if (id == R.id.menu_kepribadian) {
            showFragment(new PersonalityFragment());
        } else if (id == R.id.menu_privacy) {
            prefs.showPrivacyDialog();
        } else {
            // Ids not listed here go to the base class; every listed item, privacy included, ends
            // at the return true below, which marks it handled.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Counts a reading request towards the rating prompt, as the Java screens do on their buttons.
     */
    public void onLoadStarted() {
        prefs.incrementClickCount();
    }

    private void showFragment(Fragment fragment) {
        // No back stack entry is added, so Back leaves the activity instead of returning to the
        // previous screen, and each choice discards the old fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
