package transition

/** How a screen or fragment animates in and out. */
enum class TransitionType {
    RIGHT_TO_LEFT,
    LEFT_TO_RIGHT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP,
    FADE,
    INSTANT,
    DEFAULT,
    NONE,
    OPEN,
    EXIT_ONLY,
}
