/*
 * Presenter contract for the help center: setup from a string-to-string map, a File-in, File-out
 * image helper, plus the attach, tag and detach lifecycle redeclared from BasePresenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.io.File;
import java.util.Map;

public interface HelpCenterPresenter extends BasePresenter {
  void setup(Map<String, String> lineItemsStatuses);

  File createImageFile(File generateTempImageFile);

  @Override
  void attachView(BaseView view);

  @Override
  void setTag(String name);

  @Override
  String getTag();

  @Override
  void detach();
}
