package product

/**
 * The kind of a product variation value, by the API's "type": a colour, an image or a text.
 */
enum class DomainVariationType(val value: String) {
    COLOR("color"),
    IMAGE("image"),
    TEXT("text")
}
