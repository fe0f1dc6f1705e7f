/*
 * Drives the app's real MainActivity under Robolectric so tests can steer its screens. start
 * builds the activity, open picks an options-menu entry and returns the fragment now in
 * R.id.container, and pickDate answers a card's date dialog. Work posted to the main looper runs
 * only when a helper idles that looper, so each helper idles after its clicks. waitFor keeps
 * idling and sleeping until a condition shows that background work has come back.
 */
package com.melvinor.ramalan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does and waits for what the background work brings. */
public final class AppTestSupport {

    public static MainActivity start() {
        // setup() takes the activity through its created, started, resumed and visible states, so
        // its first fragment and its menu exist before any click.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // The condition is checked after every idle and before the deadline, so a condition
            // that holds on the last pass still passes. The 20 ms sleep between passes gives
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Picks an options-menu entry and returns the screen it shows. */
    public static Fragment open(MainActivity activity, int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a date card, sets the picker to the date (month from 0) and presses OK. */
    public static void pickDate(Fragment screen, int cardId, int year, int month, int day) {
        screen.getView().findViewById(cardId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.findViewById(R.id.datePicker);
        picker.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
