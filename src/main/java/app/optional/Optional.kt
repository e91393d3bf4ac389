package app.optional

/**
 * Contains a helpful class that represents a value that may be null.
 */

/**
 * A class with the responsibility of wrapping optional values
 */
data class Optional<out T> constructor(val value: T?) {

    companion object {

        /**
         * Creates an instance of [Optional] for a _present and null_ value
         */
        fun <T> justNull(): Optional<T> {
            // Wraps null itself, so a present-but-null value differs from having no Optional.
            return Optional(null)
        }
    }
}
