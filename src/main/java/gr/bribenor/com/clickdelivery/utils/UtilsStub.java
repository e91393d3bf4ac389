/*
 * Declares an empty abstract class with no fields or methods.
 */
package gr.bribenor.com.clickdelivery.utils;

public abstract class UtilsStub {
}
