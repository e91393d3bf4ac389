/*
 * Pairs a ScreenType value with a RateUsBottomSheet.Answer. Many other events here take the screen
 * type as a String instead. Both fields are set once by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

import screen.ScreenType;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.RateUsBottomSheet;

public class RateUsAnswerEvent {

    private ScreenType mScreenType;
    private RateUsBottomSheet.Answer mAnswer;

    public RateUsAnswerEvent(ScreenType screenType, RateUsBottomSheet.Answer answer) {
        mScreenType = screenType;
        mAnswer = answer;
    }

    public RateUsBottomSheet.Answer getAnswer() {
        return mAnswer;
    }

    public ScreenType getScreenType() {
        return mScreenType;
    }
}
