/*
 * An empty abstract class with no fields or methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui;

public abstract class BaseUiMarker {

}
