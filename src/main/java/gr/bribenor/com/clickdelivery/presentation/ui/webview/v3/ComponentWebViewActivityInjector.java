/*
 * Entry point the activity component uses to fill ComponentWebViewActivity's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3;

public interface ComponentWebViewActivityInjector {
  void injectComponentWebViewActivity(ComponentWebViewActivity componentWebViewActivity);
}
