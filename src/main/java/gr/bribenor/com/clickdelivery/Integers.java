/*
 * Holds five named int values in a final class with no instances. The fields are not final, so
 * each use reads the current value.
 */
package gr.bribenor.com.clickdelivery;

public final class Integers {
    private Integers() {}
    public static int add_to_favorites_snack_view_duration = 2131427330;
    public static int carousel_dot_fade_in_duration = 2131427334;
    public static int carousel_dot_fade_out_duration = 2131427335;
    public static int fragment_animation_duration = 2131427341;
    public static int student_card_number_length = 2131427403;
}
