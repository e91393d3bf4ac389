package app.optional

/**
 * Contains a helpful class that represents a value that may be null.
 */

/**
 * A class with the responsibility of wrapping optional values
 */
data class Optional constructor(val value: Any?) {

    companion object {

        /**
         * Creates an instance of [Optional] for a _present and null_ value
         */
        fun <T> justNull(): Optional {
            // Wraps null itself, so a present-but-null value differs from having no Optional.
            return Optional(null)
        }
    }
}
