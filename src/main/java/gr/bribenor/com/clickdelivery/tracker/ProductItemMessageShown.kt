/*
 * Identifies a shown product by SKU and name, with an integer quantity.
 */
package gr.bribenor.com.clickdelivery.tracker

data class ProductItemMessageShown(val productSku: String,
                                   val productName: String,
                                   val productQuantity: Int)
