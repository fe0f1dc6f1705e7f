/*
 * Holds one int layout resource identifier, set once in a static initializer.
 */
package app.resources;

public final class ResourceIdsPrimary {
    public static final int layoutId;

    static {
        layoutId = 2131492903;
    }

}
