package com.tm.utilities;

import app.networkperformance.api.device.DeviceInfo;
import app.scheduler.Schedulers;

import java.io.IOException;

/**
 * Simple class for application's root status detection.
 */

public class RootChecker {

    public static void runRootCheckAsync() {
        // Runs on the computation scheduler, so the caller never waits on the su process.
        Schedulers.computation().execute(() -> reportRootStatus());
    }

    // Runs "su -v"; an exit code of 0 counts as rooted.
    private static boolean isDeviceRooted() {
        final String[] commandArray = {"su", "-v"};
        boolean rooted = false;
        try {
            Runtime runtime = Runtime.getRuntime();
            // Without an su binary, exec throws IOException, and the device counts as not rooted.
            Process process = runtime.exec(commandArray);
            // Blocks until su exits.
            int readValue = process.waitFor();
            rooted = readValue == 0;
            process.destroy();
        } catch (IOException | InterruptedException aE) {
            // treated as not rooted
        }
        return rooted;
    }

    private static void reportRootStatus() {
        DeviceInfo.setRooted(isDeviceRooted());
    }
}
