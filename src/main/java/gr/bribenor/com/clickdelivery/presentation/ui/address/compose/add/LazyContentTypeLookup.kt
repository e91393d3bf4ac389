/*
 * Maps an index to a content type by applying contentType to items[index].
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

class LazyContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
