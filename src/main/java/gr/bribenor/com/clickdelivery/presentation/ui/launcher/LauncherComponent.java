/*
 * Declares the single injection call that Hilt_LauncherFragment makes on its component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher;

public interface LauncherComponent {

    void injectLauncherFragment(LauncherFragment fragment);

}
