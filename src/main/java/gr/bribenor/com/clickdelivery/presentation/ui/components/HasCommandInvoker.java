package gr.bribenor.com.clickdelivery.presentation.ui.components;

/**
 * Gives a component screen (a drawer, a bottom sheet) the command invoker of the screen that
 * opened it, so the commands of its components run there.
 */
public interface HasCommandInvoker {
    ComponentCommandInvoker getCommandInvoker();
}
