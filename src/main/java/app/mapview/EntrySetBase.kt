package app.mapview

import app.collections.MutableSetBase

/**
 * Set of map entries whose membership and removal checks are delegated to [hasEntry] and [removeEntry].
 */
abstract class EntrySetBase<K, V> : MutableSetBase<MutableMap.MutableEntry<K, V>>() {

	abstract fun hasEntry(entry: MutableMap.MutableEntry<*, *>): Boolean

	abstract fun removeEntry(entry: MutableMap.MutableEntry<*, *>): Boolean

	/**
	 * Final, so subclasses change behaviour only through hasEntry and removeEntry.
	 */
	final override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
		return containsEntry(element)
	}

	/**
	 * Accepts entries of any key and value type, so star-projected entries need no cast.
	 */
	fun containsEntry(element: MutableMap.MutableEntry<*, *>): Boolean {
		return hasEntry(element)
	}

	final override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
		return removeEntry(element)
	}
}
