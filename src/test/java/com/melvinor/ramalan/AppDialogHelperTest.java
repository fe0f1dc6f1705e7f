/*
 * Drives MainActivity under Robolectric and counts requests through onLoadStarted, whose count is
 * stored in default shared preferences under the key Klik. countUntilPrompt adds one request at a
 * time until a new dialog is showing. press clicks a button and lets the main looper run, and
 * count adds requests the same way. The tests check that Yes opens the store page and stops
 * further prompts, Later lets the prompt return, and No stops it without opening anything. They
 * also check that the privacy dialog loads its page from assets and opens links outside the app.
 */
package com.melvinor.ramalan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The rating prompt that every fifth counted request brings, and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogHelperTest {

    @Test
    public void yesAtTheFifthRequestOpensTheStorePageAndNeverAsksAgain() {
        MainActivity activity = AppTestSupport.start();
        AlertDialog prompt = countUntilPrompt(activity);
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.melvinor.ramalan", store.getDataString());

        // Five more requests take the count from 5 at the prompt round to 0.
        count(activity, 5);
        assertEquals("the tenth request starts the cycle over", 0, clicks(activity));
        count(activity, 5);
        // Still the same dialog object, so no new prompt appeared after Yes, even when the count
        // passed 5 again.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterAsksAgainAtTheNextFifth() {
        MainActivity activity = AppTestSupport.start();
        press(countUntilPrompt(activity), DialogInterface.BUTTON_NEUTRAL);
        // The count is 5 when Later is pressed; it must wrap to 0 and climb back to 5, which takes
        // all ten iterations countUntilPrompt allows.
        assertNotNull(countUntilPrompt(activity));
    }

    @Test
    public void noNeverAsksAgain() {
        MainActivity activity = AppTestSupport.start();
        AlertDialog prompt = countUntilPrompt(activity);
        press(prompt, DialogInterface.BUTTON_NEGATIVE);
        count(activity, 10);
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyShowsTheBundledPageAndOpensItsLinkOutside() throws Exception {
        MainActivity activity = AppTestSupport.start();
        AppTestSupport.open(activity, R.id.menu_privacy);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_privacy);
        assertEquals("file:///android_asset/privacy_policy_ramalan.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("privacy_policy_ramalan.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .contains("href=\"http://www.kalenderbali.org/\""));
        }

        // Returning true keeps the WebView from loading the link itself; an ACTION_VIEW intent for
        // it is started instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.kalenderbali.org/"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.kalenderbali.org/", link.getDataString());
    }

    /** Counts requests from the current count until the rating prompt shows; fails if it doesn't by ten. */
    static AlertDialog countUntilPrompt(MainActivity activity) {
        // The dialog already shown is remembered, so an earlier prompt is not mistaken for a new
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 10; i++) {
            count(activity, 1);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != before && latest.isShowing()) {
                assertEquals(5, clicks(activity));
                return (AlertDialog) latest;
            }
        }
        throw new AssertionError("no rating prompt within ten requests");
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs any work the click posted before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void count(MainActivity activity, int requests) {
        for (int i = 0; i < requests; i++) {
            activity.onLoadStarted();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int clicks(MainActivity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("Klik", 0);
    }
}
