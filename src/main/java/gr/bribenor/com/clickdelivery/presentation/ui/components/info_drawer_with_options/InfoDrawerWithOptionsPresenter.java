/*
 * Contract for the info drawer's presenter. It adds setup from a BaseComponent to the base
 * presenter lifecycle, and it can rewrite a list of commands as a
 * ComponentsDelegate.CommandOverrider.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options;

import ui.component.BaseComponent;

import app.action.Command;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import java.util.List;

public interface InfoDrawerWithOptionsPresenter extends BasePresenter, ComponentsDelegate.CommandOverrider {
    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    void setupWithComponent(BaseComponent component);

    /**
     * Declared with raw List types, whereas the helper below returns List<Command>.
     */
    @Override
    List overrideCommands(List commands);

    /**
     * Java implementations call this static helper to reuse the shared overrideCommands behaviour
     * in ComponentsDelegate.CommandOverrider.DefaultImpls, passing themselves as the overrider.
     */
    abstract class OverrideCommandsHelper {
        public static List<Command> overrideCommands(InfoDrawerWithOptionsPresenter infoDrawerWithOptionsPresenter, List<? extends Command> commands) {
            return ComponentsDelegate.CommandOverrider.DefaultImpls.overrideCommands(infoDrawerWithOptionsPresenter, commands);
        }
    }
}
