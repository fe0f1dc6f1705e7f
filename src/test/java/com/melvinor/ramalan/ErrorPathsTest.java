/*
 * Each test breaks the reading's source in one way and checks what the screen shows instead. No
 * active network gives a toast before any request is made. A refused connection, or one cut off in
 * the middle of a request, gives the "Koneksi ke server terganggu" toast. A page that holds no
 * reading gives a snackbar and no toast. Connections are broken by pointing the JVM's standard
 * http.proxyHost and http.proxyPort properties (or the https.* ones) at a local port. Every test
 * clears these in finally, so later tests reach the server directly.
 */
package com.melvinor.ramalan;

import static com.melvinor.ramalan.AppTestSupport.open;
import static com.melvinor.ramalan.AppTestSupport.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvinor.ramalan.fragment.FragmentHoroskop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;

/** What the screens show when the reading can't be had. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    @Test
    public void withoutANetworkATodayToastShowsAndNothingIsFetched() {
        MainActivity activity = AppTestSupport.start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The screen is opened only after the network is removed, so the pick itself sees no
        // connection. The toast is asserted straight after pickDate with no waiting, so the click
        // itself must raise it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Fragment screen = open(activity, R.id.menu_garis);
        pickDate(screen, R.id.card_tgl, 1990, 4, 17);
        assertEquals("Tidak Ada Koneksi Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.card_hasil).getVisibility());
    }

    @Test
    public void aServerThatDoesNotAnswerGivesTheConnectionToast() throws Exception {
        MainActivity activity = AppTestSupport.start();
        Fragment screen = open(activity, R.id.menu_karakter);
        int closedPort = closedPort();
        // every http request now goes to a port where nothing listens
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        try {
            pickDate(screen, R.id.card_tgl, 1990, 4, 17);
            // Only the toast's arrival is awaited here; its text is checked after the finally
            // block, once the proxy settings are gone.
            AppTestSupport.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals("Koneksi ke server terganggu", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.card_hasil).getVisibility());
    }

    @Test
    public void aPageWithoutTheReadingGivesTheErrorSnackbar() {
        MainActivity activity = AppTestSupport.start();
        Fragment screen = open(activity, R.id.menu_jodoh);
        pickDate(screen, R.id.card_tgl, 1990, 4, 17);
        // no partner date: the server answers with a page that holds no reading
        screen.getView().findViewById(R.id.btn_ref).performClick();
        // The snackbar's text view exists only once the snackbar is shown, so a non-null lookup
        // marks its arrival. The assertNull on the toast then tells this case apart from a
        // connection failure.
        AppTestSupport.waitFor("the snackbar",
                () -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Maaf Terjadi Kesalahan", snackbar.getText().toString());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.card_hasil).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHoroskopThatCannotConnectHidesItsProgress() throws Exception {
        MainActivity activity = AppTestSupport.start();
        FragmentHoroskop screen = (FragmentHoroskop) open(activity, R.id.menu_horoskop);
        int closedPort = closedPort();
        // This screen's request goes over https, which the JVM proxies through the https.*
        // properties rather than the http.* ones used in the other tests.
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(closedPort));
        try {
            screen.binding.icBintang.performClick();
            GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
            // Item 0 is the first sign in the dialog's grid; any sign does here, since every
            // connection is refused.
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            AppTestSupport.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        assertEquals("Koneksi ke server terganggu", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.binding.progress.getVisibility());
    }

    @Test
    public void aFailureAfterLeavingTheScreenStillGivesTheToast() throws Exception {
        MainActivity activity = AppTestSupport.start();
        Fragment screen = open(activity, R.id.menu_jodoh);
        pickDate(screen, R.id.card_tgl, 1990, 4, 17);
        pickDate(screen, R.id.card_tgl2, 1992, 7, 9);
        // ServerSocket(0) binds a free port chosen by the system. As the proxy it accepts the
        // app's connection but never answers, so the request stays open.
        try (ServerSocket proxy = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            try {
                screen.getView().findViewById(R.id.btn_ref).performClick();
                // accept() blocks this test thread until the app's request reaches the proxy, so
                // the screen is left only while the request is under way.
                Socket request = proxy.accept();
                open(activity, R.id.menu_zodiak);
                // the connection breaks only once the screen is gone
                request.close();
                // Closing the ServerSocket here and again when the try-with-resources block ends
                // does no harm, because a second close does nothing.
                proxy.close();
                AppTestSupport.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
            } finally {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }
        }
        // A null activity confirms that the jodoh fragment was detached before the failure
        // arrived.
        assertNull(screen.getActivity());
        assertEquals("Koneksi ke server terganggu", ShadowToast.getTextOfLatestToast());
    }

    /** A port that was free a moment ago and that nothing listens on now. */
    private static int closedPort() throws Exception {
        // Leaving the block closes the socket and frees the port, so a connection to it is refused
        // unless something else binds the port in the meantime.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
