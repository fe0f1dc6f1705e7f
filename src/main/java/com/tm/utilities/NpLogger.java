/*
 * Provides static logging calls that take either a tag string or a class; the class-based calls
 * turn the class into a tag and forward to the tag-based methods.
 */
package com.tm.utilities;

import java.util.List;

/**
 * Logging entry points; the output methods are no-ops.
 */
public final class NpLogger {

    public static int logDebug(final String aTag, final String aMsg) {
        return 0;
    }

    public static int logWarning(final String aTag, final String aMsg) {
        return 0;
    }

    public static void logErrorDetails(final String aTag, final Exception aException, String aExtra) {
    }

    public static int reportException(final String aTag, final Exception aException) {
        return 0;
    }

    /**
     * A null class gives "UNKNOWN", and String.class gives "NP.GLOBAL.String".
     */
    private static String buildTag(final Class aClass) {
        String _buildTag = "UNKNOWN";
        if (aClass != null) {
            _buildTag = "NP.GLOBAL." + aClass.getSimpleName();
        }
        return _buildTag;
    }

    public static int logVerbose(final String aTag, final String aMsg) {
        return 0;
    }

    public static int logMessage(Class aClass, final String aMsg) {
        return logDebug(buildTag(aClass), aMsg);
    }

    public static int logException(Class aClass, final Exception aException) {
        // aException must be non-null, because its message is read before the warning call.
        return logWarning(buildTag(aClass), aException.getMessage());
    }

    private static void sendLog(String aSubject, String aBody, String aMsg, List<String[]> aDataList) {
    }

    public static void sendRadioOptLog(String aBody, String aMsg, List<String[]> aDataList) {
        // Passes a fixed subject to sendLog and forwards the body, message and data list
        // unchanged.
        sendLog("/radioopt_log/", aBody, aMsg, aDataList);
    }

    public static void logClassError(Class aClass, final Exception aException) {
        // Passes null as the extra detail.
        logErrorDetails(buildTag(aClass), aException, null);
    }

    public static void logTagError(final String aTag, final Exception aException) {
        logErrorDetails(aTag, aException, null);
    }

}
