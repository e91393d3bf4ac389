/*
 * Hilt_StudentLandingFragment casts its generated component to this type and calls it once on
 * first attach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing;

public interface StudentLandingFragmentInjector {
  void injectStudentLandingFragment(StudentLandingFragment studentLandingFragment);
}
