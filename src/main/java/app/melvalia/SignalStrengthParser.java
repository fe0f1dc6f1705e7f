package app.melvalia;

import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

/**
 * Extracts values from platform toString output. 99 means nothing was found.
 */
public class SignalStrengthParser {
    /**
     * Shared by all calls. A position is kept as long as it keeps parsing as a valid RSRP.
     */
    private static int cachedIndex = -1;

    public static int parseLteRsrp(CellSignalStrengthLte cs) {
        if (cs == null)
            return 99;
        String c = cs.toString();
        if (c == null)
            return 99;
        if (!c.contains("rsrp"))
            return 99;
        String[] split = c.split(" ");
        if (split == null)
            return 99;
        Integer parsedStrength = 99;
        for (String s : split) {
            if (s == null)
                continue;
            // rsrp=-117
            if (s.contains("rsrp")) {
                String[] strStrength = s.split("=");
                if (strStrength != null && strStrength.length == 2) {
                    // A non-numeric value after '=' throws NumberFormatException to the caller.
                    parsedStrength = Integer.parseInt(strStrength[1]);
                    // A positive value is negated, so rsrp=117 gives -117.
                    if (parsedStrength > 0)
                        parsedStrength = (-1) * parsedStrength;
                    break;
                }
            }
        }
        int strength = Math.abs(parsedStrength);
        // Only magnitudes from 31 to 199 are accepted. Anything else returns 99.
        if (strength > 30 && strength < 200)
            return parsedStrength;
        return 99;
    }

    public static int parseSignalStrength(SignalStrength signalStrength) {
        if (signalStrength == null)
            return 99;
        return parseFromString(signalStrength.toString());
    }

    // Parses the RSRP from the string form of a SignalStrength, remembering the index where it was found
    static int parseFromString(String s) {
        if (s == null || s.isEmpty()) {
            return 99;
        }

        // Commas and semicolons become spaces. Repeated separators leave empty tokens, which fail
        // to parse.
        String[] subElement = s.replace(',', ' ').replace(';',' ').split(" ");

        // reuse the cached index as long as it still yields a valid RSRP
        if (cachedIndex < 0 || !isValidRsrp(safeParseAt(subElement, cachedIndex))) {
            cachedIndex = findValidIndex(subElement);
        }
        return safeParseAt(subElement, cachedIndex);
    }

    /**
     * Note that max comes before min. Only strings with more than 13 space-separated tokens are
     * searched, and the first in-range integer wins.
     */
    public static int parseIntInRange(String s, int max, int min) {
        String[] subElement = s.split(" ");
        if (subElement.length > 13) {
            for (String part : subElement) {
                try {
                    int result = Integer.parseInt(part);
                    if (result <= max && result >= min)
                        return result;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 99;
    }

    /**
     * Screen four neighboring values and check if valid; Fill with RSRP, RSRQ, RSSI, CQI,
     * Return first index of the four
     *
     * @param subElement Integer Array
     * @return first of four numbers // -1 if no valid numbers
     */
    static int findValidIndex(String[] subElement) {
        if (subElement == null)
            return -1;
        // Start minimal range at 3
        final int minRange = 3;
        // Skips the first three tokens and needs i+3 in range. With 10 tokens, i runs from 3 to 6.
        for (int i = minRange; i < subElement.length - minRange; i++) {
            try {
                int rsrp = Integer.parseInt(subElement[i + 0]);
                int rsrq = Integer.parseInt(subElement[i + 1]);
                int rssi = Integer.parseInt(subElement[i + 2]);
                int cqi = Integer.parseInt(subElement[i + 3]);

                // Besides the ranges, CQI and RSSI also accept -1 and Integer.MAX_VALUE, and RSRQ
                // accepts Integer.MAX_VALUE. RSRP accepts neither.
                if (isValidRsrp(rsrp) && isValidRsrq(rsrq) && isValidRssi(rssi) && isValidCqi(cqi))
                    return i; // first index
                // with valid
                // values
            } catch (Exception e) {
                continue;
            }
        }
        return -1;
    }

    /**
     * Safe parse to int, around array position
     *
     * @return 99 for unparsable
     */
    private static int safeParseAt(String[] subElement, int tempIndex) {
        if (subElement == null || tempIndex < 0 || tempIndex >= subElement.length)
            return 99;
        try {
            return Integer.parseInt(subElement[tempIndex]);
        } catch (Exception e) {
            return 99;
        }
    }

    private static boolean isValidCqi(int cqi) {
        return (0 <= cqi && cqi <= 15) || cqi == -1
                || cqi == Integer.MAX_VALUE;
    }

    private static boolean isValidRssi(int rssi) {
        return (-200 <= rssi && rssi <= 300) || rssi == -1
                || rssi == Integer.MAX_VALUE;
    }

    private static boolean isValidRsrq(int rsrq) {
        return (-20 <= rsrq && rsrq <= -3) || rsrq == Integer.MAX_VALUE;
    }

    private static boolean isValidRsrp(int rsrp) {
        // Inclusive range of -140 to -40.
        return (-140 <= rsrp && rsrp <= -40);
    }

}
