/*
 * Attaches exception to cause as suppressed: on SDK 19 or later, or when no level can be read, it
 * uses addSuppressed, and otherwise it defers to the base class's suppress.
 */
package app.compat

import platform.SuppressionBase

abstract class AndroidSuppressionStrategy internal constructor() : SuppressionBase() {

    // SDK_INT is read reflectively so this also runs outside Android.
    private object AndroidVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    private fun isSdkAtLeast(sdkInt: Int) =
        AndroidVersion.sdkInt == null || AndroidVersion.sdkInt >= sdkInt

    override fun suppress(
        cause: Throwable,
        exception: Throwable,
    ) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }
}
