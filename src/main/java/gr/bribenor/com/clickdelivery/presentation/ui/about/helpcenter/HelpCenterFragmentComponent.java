/*
 * A one-method interface whose implementer receives a HelpCenterFragment for injection.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

public interface HelpCenterFragmentComponent {
  void injectHelpCenterFragment(HelpCenterFragment helpCenterFragment);
}
