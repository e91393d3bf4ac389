/*
 * Single-method callback that receives the clicked attribute as a string.
 */
package app.listener;

public interface AttributeClickListener {
    void onAttributeClicked(String attribute);
}
