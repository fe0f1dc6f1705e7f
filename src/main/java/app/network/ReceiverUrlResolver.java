/*
 * Chooses the server URL for sending data from the downloaded settings, falling back to a fixed
 * default URL when the settings or the needed fields are absent.
 */
package app.network;

import com.obrazo.sdk.utils.DeviceUtils;
import com.obrazo.sdk.workers.TrackingManager;

import app.settings.Settings;

public class ReceiverUrlResolver {

    // Secondary entries are ';'-separated; the first entry containing the network code
    // yields its last ','-separated part as the receiver URL.
    public static String resolveMetricReceiverUrl(Settings settings) {
        // With no settings, neither the secondary entries nor the primary URL can be read, so the
        // default is returned at once.
        if (settings == null) {
            return "https://collector.example/";
        }

        String[] secondaryUrls = null;

        if (settings.secondaryReportingUrls != null && !settings.secondaryReportingUrls.isEmpty()) {
            secondaryUrls = settings.secondaryReportingUrls.split(";");
        }

        if (secondaryUrls != null) {
            String mncMcc = DeviceUtils.getInstance().getNetworkMccMnc(TrackingManager.context());

            if (mncMcc != null && !mncMcc.isEmpty()) {
                for (String entry : secondaryUrls) {
                    // This is a substring match, so the first entry that mentions the network code
                    // anywhere wins; for network code 123, the entry "123,X" returns "X".
                    if (entry.contains(mncMcc)) {
                        String[] entryParts = entry.split(",");
                        // split drops trailing empty strings, so an entry made only of commas
                        // yields an empty array; this check then skips it and the loop moves on.
                        if (entryParts.length > 0) {
                            return entryParts[entryParts.length - 1];
                        }
                    }
                }
            }
        }

        if (settings.reportingUrl != null && !settings.reportingUrl.isEmpty()) {
            return settings.reportingUrl;
        }

        return "https://collector.example/";
    }

    /**
     * Used for token requests; only settingsUrl is consulted, and the secondary entries play no
     * part here.
     */
    public static String resolveFallbackUrl(Settings settings) {
        if (settings != null && settings.settingsUrl != null && !settings.settingsUrl.isEmpty()) {
            return settings.settingsUrl;
        }

        return "https://collector.example/";
    }
}
