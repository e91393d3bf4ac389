package tracking

/**
 * A screen that names its own type for the analytics events it sends.
 */
interface ScreenTypeProvider {
    fun getScreenType(): String
}
