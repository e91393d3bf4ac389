package category

/**
 * One step on the way to a catalogue category: a category whose own list opens ([Category]), or a
 * category explored inside its parent's list ([Explore]).
 */
sealed class CategoryPath(open val code: String) {

    data class Category(override val code: String) : CategoryPath(code)

    data class Explore(val parentCode: String?, override val code: String) : CategoryPath(code)
}
