/*
 * Lets a component report and replace its current LayoutType through a getter and setter pair.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle;

public interface LayoutTypeHolder {
   LayoutType getLayoutType();

   void setLayoutType(LayoutType layoutType);
}
