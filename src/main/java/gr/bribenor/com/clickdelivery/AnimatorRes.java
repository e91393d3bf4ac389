/*
 * Exposes the R.animator IDs for the fade and header-price animators as static fields of a
 * non-instantiable holder.
 */
package gr.bribenor.com.clickdelivery;

public final class AnimatorRes {
    public static int animator_fade_in = R.animator.animator_fade_in;
    public static int animator_fade_out = R.animator.animator_fade_out;
    public static int animator_header_price = R.animator.animator_header_price;

    private AnimatorRes() {
    }
}
