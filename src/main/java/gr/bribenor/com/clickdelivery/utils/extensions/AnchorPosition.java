/*
 * Lists three anchor positions: top, bottom and floating.
 */
package gr.bribenor.com.clickdelivery.utils.extensions;

public enum AnchorPosition {
    TOP,
    BOTTOM,
    FLOATING,
}
