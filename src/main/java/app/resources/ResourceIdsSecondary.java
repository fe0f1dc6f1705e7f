/*
 * Holds one int string resource identifier, set once in a static initializer.
 */
package app.resources;

public final class ResourceIdsSecondary {
    public static final int stringId;

    static {
        stringId = 2131755009;
    }

}
