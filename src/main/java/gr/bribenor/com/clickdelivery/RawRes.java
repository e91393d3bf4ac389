/*
 * Gives code one class for the ids of the app's raw resources, each field copied from R.raw when
 * the class loads; the private constructor keeps the class from being instantiated.
 */
package gr.bribenor.com.clickdelivery;

/**
 * Raw resources (R.raw): Lottie animations, map styles and sounds.
 */
public final class RawRes {
    /**
     * The fields are not final, so each use reads the stored id at run time instead of having a
     * constant value inlined into the caller.
     */
    public static int ef_time_out = R.raw.ef_time_out;
    public static int empty_state_v2 = R.raw.empty_state_v2;
    public static int generic_error = R.raw.generic_error;
    public static int loader = R.raw.loader;
    public static int mapstyle = R.raw.mapstyle;
    public static int mapstyle_no_poi = R.raw.mapstyle_no_poi;
    public static int mastercard_bell = R.raw.mastercard_bell;
    public static int review_confirmation = R.raw.review_confirmation;
    public static int review_confirmation_fullscreen = R.raw.review_confirmation_fullscreen;
    public static int rider_tip_extral_large = R.raw.rider_tip_extral_large;
    public static int rider_tip_large = R.raw.rider_tip_large;
    public static int rider_tip_medium = R.raw.rider_tip_medium;
    public static int rider_tip_small = R.raw.rider_tip_small;
    public static int subscription_cancel_confirm = R.raw.subscription_cancel_confirm;
    public static int tooltip_illustration = R.raw.tooltip_illustration;

    private RawRes() {
    }
}
