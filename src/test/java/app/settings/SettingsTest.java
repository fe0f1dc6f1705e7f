/*
 * Parses Settings and GameInfo JSON with Gson and checks the getters. Flat connectionTest keys
 * feed getConnectionTestSettings, but a nested connectionTestSettings object takes precedence over
 * them. When keys are missing, the getters give fixed defaults: zero for some numbers, false or
 * true for particular flags, and null for the rest.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class SettingsTest {

    private static final Gson GSON = new Gson();

    @Test
    public void settingsJsonFillsSettingsAndBuildsTheConnectionTestFromItsFlatFields() {
        // Only flat connectionTest keys are given here, so the getter must assemble
        // ConnectionTestSettings from them.
        Settings settings = GSON.fromJson("{\"settingsId\": 7, \"mobileClientId\": \"client-1\","
                + " \"anonymize\": true, \"advertisingIdCollection\": false, \"wifiForegroundTimer\": 30,"
                + " \"connectionTestVideoUrl\": \"https://video\", \"connectionTestVideoTimeout\": 20,"
                + " \"connectionTestVideoScore\": 3, \"connectionTestPageLoadUrl\": \"https://page\","
                + " \"connectionTestPageLoadTimeout\": 15, \"connectionTestPageLoadScore\": 4}", Settings.class);
        assertEquals(7, settings.getSettingsId());
        assertEquals("client-1", settings.getMobileClientId());
        assertTrue(settings.getAnonymize());
        assertFalse(settings.getAdvertisingIdCollection());
        // The cast unboxes the Integer the getter returns, so assertEquals compares numbers rather
        // than objects.
        assertEquals(30, (int) settings.getWifiForegroundTimer());

        ConnectionTestSettings test = settings.getConnectionTestSettings();
        assertEquals("https://video", test.getVideoUrl());
        assertEquals(20, (int) test.getVideoTimeout());
        assertEquals(3, (int) test.getVideoScore());
        assertEquals("https://page", test.getPageLoadUrl());
        assertEquals(15, (int) test.getPageLoadTimeout());
        assertEquals(4, (int) test.getPageLoadScore());

        GameInfo game = GSON.fromJson("{\"gameName\": \"Arena\", \"gameId\": 3,"
                + " \"gameServers\": [{\"serverName\": \"eu\", \"serverUrl\": \"eu.example\"}]}", GameInfo.class);
        assertEquals("Arena", game.gameName);
        assertEquals("eu.example", game.getGameServers().get(0).serverUrl);
        // enabled has no key in the JSON, so it stays false.
        assertFalse(game.enabled);
    }

    @Test
    public void missingKeysGiveTheGettersDefaults() {
        Settings settings = GSON.fromJson("{}", Settings.class);
        assertEquals(0, (int) settings.getReportingPeriodicity());
        assertEquals(0, (int) settings.getGameServersCache());
        assertFalse(settings.getAnonymize());
        assertFalse(settings.getCoverageMeasurements());
        assertTrue(settings.getAdvertisingIdCollection());
        // These flags default to true when absent, unlike anonymize and coverageMeasurements.
        assertTrue(settings.getNoLocationMeasurementEnabled());
        assertTrue(settings.getWifiMeasurementsEnabled());
        assertTrue(settings.getAudioManagerEnabled());
        assertNull(settings.getConnectionMeasurements());
        assertNull(settings.getGamePingsPerServer());
        assertNull(settings.getForegroundCellInfoTimeout());
        assertNull(settings.getMobileClientId());
        // getConnectionTestSettings is non-null even for empty JSON; only its fields are null.
        assertNull(settings.getConnectionTestSettings().getVideoUrl());

        // An absent gameServers key gives an empty list, not null.
        assertTrue(GSON.fromJson("{\"gameName\": \"Arena\"}", GameInfo.class).getGameServers().isEmpty());
    }

    @Test
    public void aConnectionTestObjectInTheJsonIsKeptOverTheFlatFields() {
        Settings settings = GSON.fromJson("{\"connectionTestVideoUrl\": \"https://flat\","
                + " \"connectionTestSettings\": {\"videoUrl\": \"https://nested\", \"scoreValueVideoAndroid\": 9}}",
                Settings.class);
        // The nested object's videoUrl wins over the flat connectionTestVideoUrl.
        assertEquals("https://nested", settings.getConnectionTestSettings().getVideoUrl());
        // In the nested form, the video score comes from the key scoreValueVideoAndroid.
        assertEquals(9, (int) settings.getConnectionTestSettings().getVideoScore());
    }
}
