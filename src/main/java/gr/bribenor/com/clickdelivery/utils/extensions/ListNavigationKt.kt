/*
 * Reads or writes the element beside an index. Reads return null out of range, and writes throw.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

fun <T> List<T>.getNext(index: Int) = getOrNull(index + 1)

fun <T> MutableList<T>.setNext(index: Int, item: T) {
    set(index + 1, item)
}

fun <T> List<T>.getPrevious(index: Int) = getOrNull(index - 1)

fun <T> MutableList<T>.setPrevious(index: Int, item: T) {
    set(index - 1, item)
}
