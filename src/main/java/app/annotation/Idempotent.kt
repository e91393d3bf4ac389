package app.annotation

/**
 * Marks a request that may be repeated without changing its outcome (setting a shop as a
 * favourite twice leaves it a favourite).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Idempotent
