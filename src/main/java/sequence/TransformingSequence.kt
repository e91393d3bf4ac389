/*
 * Maps each item of a wrapped sequence lazily: the iterator calls the transformer once per next(),
 * with no caching.
 */
package sequence

internal class TransformingSequence<T, R>(

      private val sequence: Sequence<T>,
      private val transformer: (T) -> R
) : Sequence<R> {

   /**
    * Hands the untransformed source and the transformer on to FlatteningSequence.
    */
   fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> =
         FlatteningSequence(sequence, transformer, iterator)

   override fun iterator(): Iterator<R> = TransformingIterator()

   private inner class TransformingIterator : Iterator<R> {

      private val source = sequence.iterator()

      override fun hasNext(): Boolean {
         return source.hasNext()
      }

      override fun next(): R {
         return transformer(source.next())
      }
   }
}
