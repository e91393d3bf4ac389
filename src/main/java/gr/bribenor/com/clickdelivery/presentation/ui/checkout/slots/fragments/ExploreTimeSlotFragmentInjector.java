package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments;

public interface ExploreTimeSlotFragmentInjector {
  void injectExploreTimeSlotFragment(ExploreTimeSlotFragment exploreTimeSlotFragment);
}
