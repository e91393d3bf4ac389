/*
 * Shows a list of strings as bullet-separated text on up to two TextViews from an inflated
 * binding. Callers add strings with addTextString, which skips non-empty duplicates and hides both
 * lines. They then call applyTexts, which puts the first three items on the first line and any
 * others on the second, then empties the list. Layout attributes can preset the first line's text
 * from a string resource, switch off resizing, and stop commas being replaced with dots.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import logging.Logger;

import gr.bribenor.com.clickdelivery.StyleableResources;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.TextViewDotDividerBinding;
import rx.Observable;

public class TextViewDotDivider extends FrameLayout {

    private TextViewDotDividerBinding binding;
    private List<String> mStringList;

    /**
     * Read by removeDiacriticals; init overwrites it from the shouldReplaceComma attribute, which
     * defaults to true.
     */
    private boolean shouldReplaceComma = true;

    /**
     * Items beyond this count all go to the second line, which has no cap of its own.
     */
    private final int MAX_NUMBER_OF_ITEMS_PER_LINE = 3;

    /**
     * Like the other constructors, this one calls init, here with no attributes.
     */
    public TextViewDotDivider(Context context) {
        super(context);
        init(context, null);
    }

    public TextViewDotDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextViewDotDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextViewDotDivider(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    // Whether the non-empty text is already in the list
    private boolean existToList(String text) {
        // Empty text reports false, so empty strings are never treated as duplicates and can be
        // added more than once.
        if (mStringList == null || text.isEmpty()) {
            return false;
        }

        for (String mTab : mStringList) {
            if (text.equals(mTab)) {
                return true;
            }
        }

        return false;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = TextViewDotDividerBinding.inflate(inflater, this, true);

        String strSeperator = " \u2022 ";
        SpannableStringBuilder builder = new SpannableStringBuilder(strSeperator);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.TextViewDotDivider, 0, 0);

        ViewUtils.setVisibility(binding.textContent, View.GONE);
        ViewUtils.setVisibility(binding.textContentSecondLine, View.GONE);

        try {
            int text = a.getResourceId(StyleableResources.TextViewDotDivider_setText, 0);
            boolean disableResize = a.getBoolean(StyleableResources.TextViewDotDivider_disableResize, false);
            // This local shadows the field; setShouldReplaceComma copies it over.
            boolean shouldReplaceComma = a.getBoolean(StyleableResources.TextViewDotDivider_shouldReplaceComma, true);

            disabledResize(disableResize);
            setShouldReplaceComma(shouldReplaceComma);

            // The second line gets disableResize unconditionally, while the first line gets it
            // only when the disableResize attribute is true.
            binding.textContentSecondLine.disableResize();

            if (text != 0) {
                ViewUtils.setVisibility(binding.textContent, View.VISIBLE);
                setText(text);
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read or setText throws.
            a.recycle();
        }
    }

    private void removeAllVisibilities() {
        if (binding.textContent.getVisibility() == VISIBLE) {
            ViewUtils.setVisibility(binding.textContent, View.GONE);
        }
        if (binding.textContentSecondLine.getVisibility() == VISIBLE) {
            ViewUtils.setVisibility(binding.textContentSecondLine, View.GONE);
        }
    }

    private String removeDiacriticals(List<String> text) {
        if (shouldReplaceComma) {
            List<String> finalList = new ArrayList<>();

            for (String values : text) {
                String replacedString = values.replace(",", ".");
                finalList.add(replacedString);
            }

            // Each comma in every item becomes a dot, then items are joined with a space that
            // follows each bullet's own trailing space, so ["1,5 • ", "2"] gives "1.5 •  2".
            return TextUtils.join(" ", finalList);
        } else {
            return TextUtils.join(" ", text);
        }
    }

    /**
     * Strips every bullet separator from the last element only and keeps the rest; ["a • ", "b •
     * "] becomes ["a • ", "b"]. The list is changed in place and also returned.
     */
    private List<String> removeLastDot(List<String> list) {
        int lastItem = list.size()-1;

        if (list.size() == 0) {
            return list;
        }

        if (list.size() == 1) {
            String lastString = list.get(0).replace(" \u2022 ", "");
            list.remove(0);
            list.add(lastString);
        } else {
            String lastString = list.get(lastItem).replace(" \u2022 ", "");
            list.remove(lastItem);
            list.add(lastString);
        }

        return list;
    }

    private void setListToText(TextView textView, List<String> list) {
        // An empty list leaves the view's previous text as it was.
        if (list.size() == 0) {
            return;
        }

        textView.setText(removeDiacriticals(list));
    }

    private void setShouldReplaceComma(boolean shouldReplaceComma) {
        this.shouldReplaceComma = shouldReplaceComma;
    }

    /**
     * Looks the string up through the first line's resources; init makes that line visible before
     * calling this.
     */
    private void setText(int resId) {
        Resources resources = binding.textContent.getResources();

        CharSequence text = resources.getString(resId);
        binding.textContent.setText(text);
    }

    public void addTextString(String text) {
        // Hides both lines on every add, so nothing shows until applyTexts runs.
        removeAllVisibilities();

        if (mStringList == null) {
            mStringList = new ArrayList<>();
        }

        if (!existToList(text)) {
            mStringList.add(text);
        }
    }

    public void applyTexts() {
        // With nothing pending both lines are hidden, though their old text stays set.
        if (mStringList == null || mStringList.size() == 0) {
            removeAllVisibilities();
            return;
        }

        // Set Visibility to the first content
        ViewUtils.setVisibility(binding.textContent, View.VISIBLE);

        // One to three items fit on the first line; take(size) passes all of them, each with a
        // bullet appended, before the last bullet is stripped.
        if (mStringList.size() > 0 && mStringList.size() <= MAX_NUMBER_OF_ITEMS_PER_LINE) {
            List<String> modifiedList = new ArrayList<>();

            Observable.from(mStringList)
                    .take(mStringList.size())
                    .map(value -> value + " \u2022 ")
                    .subscribe(modifiedList::add, Logger::e);

            setListToText(binding.textContent, removeLastDot(modifiedList));
        } else if (mStringList.size() > MAX_NUMBER_OF_ITEMS_PER_LINE) {
            List<String> firstLineList = new ArrayList<>();
            List<String> secondLineList = new ArrayList<>();

            // Apply visibility to second line
            ViewUtils.setVisibility(binding.textContentSecondLine, View.VISIBLE);

            Observable.from(mStringList)
                    .take(MAX_NUMBER_OF_ITEMS_PER_LINE)
                    .map(value -> value + " \u2022 ")
                    .subscribe(firstLineList::add, Logger::e);

            // Make String with dot for first line
            setListToText(binding.textContent, removeLastDot(firstLineList));
            // setListToText has already joined the items into a new String, so clearing does not
            // change the shown text.
            firstLineList.clear(); // Clear the list and populate the second line.

            Observable.from(mStringList)
                    .skip(MAX_NUMBER_OF_ITEMS_PER_LINE)
                    .map(value -> value + " \u2022 ")
                    .subscribe(secondLineList::add, Logger::e);

            // Make String with dot for second line
            setListToText(binding.textContentSecondLine, removeLastDot(secondLineList));
            secondLineList.clear(); // Clear the remaining list
        }

        // Emptied after every non-empty apply, so the next applyTexts shows only strings added
        // since.
        clearStrings();
    }

    public void clearStrings() {
        if (mStringList == null) {
            return;
        }
        mStringList.clear();
    }

    /**
     * Only true has an effect; false leaves earlier disableResize calls in place.
     */
    public void disabledResize(boolean shouldResize) {
        if (shouldResize) {
            binding.textContentSecondLine.disableResize();
            binding.textContent.disableResize();
        }
    }

    private void setText(String text) {
        binding.textContent.setText(text);
    }
}
