/*
 * Wraps an Int as an inline level value, and only ONE is public.
 */
package config

@JvmInline
value class Level(val value: Int) {
    companion object {

        val ONE = Level(1)
        private val THREE = Level(3)
        private val FOUR = Level(4)
        private val TWO = Level(2)
        private val ZERO = Level(0)
    }
}
