/*
 * Declares an empty abstract class with no fields or methods.
 */
package gr.bribenor.com.clickdelivery.utils.extensions;

public abstract class ExtensionMarker {
}
