/*
 * Callback that receives the RadioOptionComponent which became the selected option.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.radio_bottom_sheet;

import ui.component.RadioOptionComponent;

public interface RadioOptionListener {
    void optionSelected(RadioOptionComponent radioOptionComponent);
}
