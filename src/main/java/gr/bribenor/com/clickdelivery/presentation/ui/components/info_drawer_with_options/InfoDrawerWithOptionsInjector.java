/*
 * Component contract for injecting dependencies into an InfoDrawerWithOptions instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options;

public interface InfoDrawerWithOptionsInjector {
  void injectInfoDrawerWithOptions(InfoDrawerWithOptions infoDrawerWithOptions);
}
