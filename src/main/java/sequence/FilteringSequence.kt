/*
 * Wraps a sequence so that iteration yields only the items the predicate accepts. Each iterator
 * pulls from its own source iterator and looks one item ahead, holding that item until next()
 * hands it out.
 */
package sequence

import java.util.NoSuchElementException

internal class FilteringSequence<T>(private val sequence: Sequence<T>, private val predicate: (T) -> Boolean)  :
      Sequence<T> {

   override fun iterator(): Iterator<T> = FilteringIterator()

   private inner class FilteringIterator : Iterator<T> {

      // calcNext() moves the state from -1 to 0 or 1, and next() puts it back to -1 so the
      // following call scans ahead again.
      private var state = -1 // -1 for unknown, 0 for done, 1 for continue
      private var nextItem: T? = null
      private val source = sequence.iterator()

      private fun calcNext() {
         while (source.hasNext()) {
            val item = source.next()
            if (predicate(item)) {
               state = 1
               nextItem = item
               return
            }
         }

         state = 0
      }

      override fun hasNext(): Boolean {
         if (state == -1)
            calcNext()
         return state == 1
      }

      override fun next(): T {
         if (state == -1)
            calcNext()

         if (state == 0)
            throw NoSuchElementException()

         val d = nextItem
         nextItem = null
         state = -1
         return d as T
      }

   }
}
