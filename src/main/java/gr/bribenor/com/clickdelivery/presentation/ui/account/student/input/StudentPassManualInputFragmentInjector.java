/*
 * Hilt_StudentPassManualInputFragment casts its generated component to this type and calls it once
 * on first attach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input;

public interface StudentPassManualInputFragmentInjector {
  void injectStudentPassManualInputFragment(StudentPassManualInputFragment studentPassManualInputFragment);
}
