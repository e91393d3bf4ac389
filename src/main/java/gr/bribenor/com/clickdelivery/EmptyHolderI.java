/*
 * Declares an abstract class with no fields, methods or behavior.
 */
package gr.bribenor.com.clickdelivery;

public abstract class EmptyHolderI {
}
