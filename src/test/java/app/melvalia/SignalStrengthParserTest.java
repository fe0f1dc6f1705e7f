/*
 * Pins down how SignalStrengthParser finds an LTE rsrp, with 99 as the result whenever nothing
 * valid is found. The string parser remembers the index where it last found a valid run, so the
 * assertions in the second test build on each other and must keep their order. Commas and
 * semicolons separate tokens just as spaces do, which is what puts -95 at index 8 in the third
 * string.
 */
package app.melvalia;

import static org.junit.Assert.assertEquals;

import android.telephony.CellSignalStrengthLte;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalStrengthParserTest {

    @Test
    public void rsrpIsFoundInTheLteSignalStrength() {
        // The expected -97 is the value passed second to the constructor.
        assertEquals(-97, SignalStrengthParser.parseLteRsrp(new CellSignalStrengthLte(-60, -97, -10, 15, 0, 8, 2)));
        // an unavailable rsrp is Integer.MAX_VALUE, outside the accepted magnitudes
        assertEquals(99, SignalStrengthParser.parseLteRsrp(new CellSignalStrengthLte()));
        assertEquals(99, SignalStrengthParser.parseLteRsrp(null));
    }

    @Test
    public void theFirstFourValidNeighboursGiveTheRsrpAndTheirIndexIsRemembered() {
        assertEquals(99, SignalStrengthParser.parseFromString("SignalStrength: 99 0 -120 -160 -120 -1"));
        // index 8 starts the first valid rsrp, rsrq, rssi, cqi run
        assertEquals(-105, SignalStrengthParser.parseFromString(
                "SignalStrength: 99 0 -120 -160 -120 -1 -1 -105 -10 -50 5 -98"));
        // index 8 still holds a valid rsrp, so it is read without searching again (the run at 3 is skipped)
        assertEquals(-95, SignalStrengthParser.parseFromString(
                "SignalStrength: 99,0;-110 -9 -60 3 -1 -95 -160 -160 -160"));
        // index 8 no longer parses as a valid rsrp: the search finds the run at 3
        assertEquals(-110, SignalStrengthParser.parseFromString("SignalStrength: 99 0 -110 -9 -60 3 -1 -30"));
        // Empty text falls back to 99, as null does below.
        assertEquals(99, SignalStrengthParser.parseFromString(""));
        assertEquals(99, SignalStrengthParser.parseSignalStrength(null));
    }

    @Test
    public void intInRangeNeedsMoreThanThirteenTokens() {
        String fourteen = "a b c d e f g h i j k l -7 42";
        // The range arguments choose between the trailing values: 42 fits 0 to 50, -7 fits -10 to
        // 0, and nothing fits 60 to 100.
        assertEquals(42, SignalStrengthParser.parseIntInRange(fourteen, 50, 0));
        assertEquals(-7, SignalStrengthParser.parseIntInRange(fourteen, 0, -10));
        assertEquals(99, SignalStrengthParser.parseIntInRange(fourteen, 100, 60));
        assertEquals(99, SignalStrengthParser.parseIntInRange("b c d e f g h i j k l -7 42", 50, 0));
    }
}
