package ui.component

/** The kind of a snack message; [value] is its number in the SnackView's snackType attribute. */
enum class SnackType(val value: Int) {
    SUCCESS(0),
    ERROR(1),
    INFO(2),
    JALNETEC(3),
}
