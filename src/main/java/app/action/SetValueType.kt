package app.action

/** The "type" of a server $set command; [value] is the string the server sends. */
enum class SetValueType(val value: String) {
    FILTER("filter")
}
