package listitem

/**
 * A row of a list adapter that mixes kinds of rows (titles and orders in the order history).
 */
interface AdapterItem
