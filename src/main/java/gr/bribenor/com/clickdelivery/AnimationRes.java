/*
 * Mirrors the app's R.anim animation resource IDs as static int fields of one holder class, so
 * code can refer to them by name through AnimationRes. The fields are not final, and each takes
 * its value from R.anim when the class is first initialized.
 */
package gr.bribenor.com.clickdelivery;

public final class AnimationRes {
    public static int fade_in = R.anim.fade_in;
    public static int fade_out = R.anim.fade_out;
    public static int interpolator_overshoot_header_price = R.anim.interpolator_overshoot_header_price;
    public static int layout_animation_recyclerview = R.anim.layout_animation_recyclerview;
    public static int slide_down = R.anim.slide_down;
    public static int slide_in_bottom = R.anim.slide_in_bottom;
    public static int slide_in_down = R.anim.slide_in_down;
    public static int slide_in_left = R.anim.slide_in_left;
    public static int slide_in_left_old = R.anim.slide_in_left_old;
    public static int slide_in_right = R.anim.slide_in_right;
    public static int slide_out_bottom = R.anim.slide_out_bottom;
    public static int slide_out_left = R.anim.slide_out_left;
    public static int slide_out_left_old = R.anim.slide_out_left_old;
    public static int slide_out_right = R.anim.slide_out_right;
    public static int slide_out_up = R.anim.slide_out_up;
    public static int slide_up = R.anim.slide_up;
    public static int transition_fade_in = R.anim.transition_fade_in;
    public static int transition_fade_out = R.anim.transition_fade_out;
    public static int transition_instant_out = R.anim.transition_instant_out;

    /**
     * The private constructor blocks instantiation, because the class only carries static fields.
     */
    private AnimationRes() {
    }
}
