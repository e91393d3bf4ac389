/*
 * Exposes one boolean resource id, is_in_release_mode, as a static field.
 */
package gr.bribenor.com.clickdelivery;

/**
 * Boolean resources (R.bool).
 */
public final class BoolResources {
    public static int is_in_release_mode = R.bool.is_in_release_mode;

    private BoolResources() {
    }
}
