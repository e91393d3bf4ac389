/*
 * Controls for an action bar: visibility, elevation, background colour or resource, title texts
 * and the up indicator.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base;

public interface ActionBarView {
    void animateBackground(int fromColor, int toColor);

    void isElevated(boolean has);

    void setActionbarVisibility(boolean visibility);

    void setBackground(int resId);

    void setTexts(CharSequence charSequence, CharSequence charSequence2);

    void setUpIndicator(int drawableId, int textId);
}
