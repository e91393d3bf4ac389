/*
 * RxJava mapper that ignores its input string and always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

internal object AlwaysTrueMapper : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(t: String) = true
}
