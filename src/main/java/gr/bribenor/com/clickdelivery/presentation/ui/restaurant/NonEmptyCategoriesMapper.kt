/*
 * RxJava mapper that passes a non-empty category path list through unchanged. An empty list makes
 * error() throw an IllegalStateException, which turns into an error in the stream.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import category.CategoryPath
import io.reactivex.rxjava3.functions.Function

internal object NonEmptyCategoriesMapper : Function<List<CategoryPath>, Iterable<CategoryPath>> {
    override fun apply(t: List<CategoryPath>): Iterable<CategoryPath> {
        return if (t.isEmpty()) {
            error("no categories found in catalog with categoryCode")
        } else {
            t
        }
    }
}
