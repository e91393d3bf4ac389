/*
 * Maps an index to a key by applying key to items[index].
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

class LazyItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
