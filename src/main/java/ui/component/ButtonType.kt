package ui.component

/** The look of a server button; [value] is the type the server sends. */
enum class ButtonType(val value: String) {
    PRIMARY("primary"),
    SECONDARY("secondary")
}
