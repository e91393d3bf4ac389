/*
 * A one-method interface whose implementer receives a HelpCenterActivity for injection.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

public interface HelpCenterActivity_GeneratedInjector {
  void injectHelpCenterActivity(HelpCenterActivity helpCenterActivity);
}
