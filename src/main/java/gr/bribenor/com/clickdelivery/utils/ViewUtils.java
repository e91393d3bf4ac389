/*
 * Styles TextViews as bold, 12sp, rounded badges, using either themed color resources or color
 * strings, and animates views open or shut by changing their layout height each frame. The badge
 * helpers all end in createCustomBadge(TextView, int, int, int) or its String twin, and
 * removeCustomBadge takes the badge look back off. animateExpand and animateCollapse both run
 * through animateHeight, where a negative duration means the length comes from the distance moved.
 * Most of the other setters return silently when handed a null view.
 */
package gr.bribenor.com.clickdelivery.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import gr.bribenor.com.clickdelivery.ColorResources;
import gr.bribenor.com.clickdelivery.ColorRes;
import gr.bribenor.com.clickdelivery.Drawables;
import gr.bribenor.com.clickdelivery.Fonts;
import gr.bribenor.com.clickdelivery.StringResources;
import theme.ThemeHelper;

public final class ViewUtils {

    /**
     * Badge kinds; the switch in createCustomBadge maps each one to a label and a background and
     * text color pair.
     */
    public enum BadgeType {
        REQUIRED_ITEM,
        OPTIONAL_ITEM,
        UNAVALIABLE_ITEM,
        ERROR_ITEM
    }

    /**
     * ERROR_ITEM shows the same label as REQUIRED_ITEM, only in red text on the secondary
     * background. A null badgeType throws NullPointerException at the switch.
     */
    public static void createCustomBadge(BadgeType badgeType, TextView tv) {
        switch (badgeType) {
            case REQUIRED_ITEM:
                createCustomBadge(tv, StringResources.menu_item_required_option_label, ColorResources.menuItemTierRequiredBadgeBg, ColorResources.menuItemTierRequiredBadgeText);
                break;
            case OPTIONAL_ITEM:
                createCustomBadge(tv, StringResources.menu_item_optional_option_label, ColorResources.colorSecondaryBackground, ColorResources.colorTextPrimary);
                break;
            case UNAVALIABLE_ITEM:
                createCustomBadge(tv, StringResources.menu_item_not_available_choice, ColorResources.colorSecondaryBackground, ColorResources.colorTextSecondary);
                break;
            case ERROR_ITEM:
                createCustomBadge(tv, StringResources.menu_item_required_option_label, ColorResources.colorSecondaryBackground, ColorResources.colorTextRed);
                break;
        }
    }

    /**
     * str is a string resource id; bgColor and textColor go through ThemeHelper.getThemeColor with
     * the view's context, and ColorRes.white is passed alongside them.
     */
    public static void createCustomBadge(TextView tv, int str, int bgColor, int textColor) {
        Context context = tv.getContext();
        ThemeHelper themeHelper = ThemeHelper.INSTANCE;

        // setTextSize(float) works in sp, so 12 means 12sp.
        tv.setTextSize(12);
        tv.setText(str);
        // Passing the current typeface keeps its family and only adds the bold style.
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        tv.setTextColor(ColorStateList.valueOf(themeHelper.getThemeColor(context, textColor, ColorRes.white)));
        // The white rounded shape is colored by the background tint list set next, so one drawable
        // serves every badge color.
        tv.setBackgroundResource(Drawables.round_rectangle_white_4);
        tv.setBackgroundTintList(ColorStateList.valueOf(themeHelper.getThemeColor(context, bgColor, ColorRes.white)));
        // Pads by 8dp on the left and right and 4dp on the top and bottom, converted to pixels.
        tv.setPadding(AppUtils.convertDpToPixel(8), AppUtils.convertDpToPixel(4), AppUtils.convertDpToPixel(8), AppUtils.convertDpToPixel(4));
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException on a malformed string.
     */
    public static void createCustomBadge(TextView tv, String str, String bgColor, String textColor) {
        tv.setTextSize(12);
        tv.setText(str);
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        tv.setTextColor(Color.parseColor(textColor));
        tv.setBackgroundResource(Drawables.round_rectangle_white_4);
        tv.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bgColor)));
        tv.setPadding(AppUtils.convertDpToPixel(8), AppUtils.convertDpToPixel(4), AppUtils.convertDpToPixel(8), AppUtils.convertDpToPixel(4));
    }

    /**
     * The icon is set first; createCustomBadge does not touch compound drawables, so the icon
     * stays, and removeCustomBadge does not clear it either.
     */
    public static void createCustomBadgeWithStartDrawable(@DrawableRes int drawableRes,
                                                          TextView tv,
                                                          int str,
                                                          int bgColor,
                                                          int textColor) {
        // The start side is relative, so the icon moves to the right in right-to-left layouts; the
        // zeros leave the other three sides empty.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        tv.setCompoundDrawablePadding(AppUtils.convertDpToPixel(4));
        createCustomBadge(tv, str, bgColor, textColor);
    }

    /**
     * Reverts the badge look to plain secondary-colored text with normal weight, no background
     * drawable and zero padding; the text itself is left as it is.
     */
    public static void removeCustomBadge(TextView tv) {
        Context context = tv.getContext();
        ThemeHelper themeHelper = ThemeHelper.INSTANCE;

        tv.setTextSize(12);
        tv.setTypeface(tv.getTypeface(), Typeface.NORMAL);
        tv.setTextColor(ColorStateList.valueOf(themeHelper.getThemeColor(context, ColorResources.colorTextSecondary, ColorRes.white)));
        // Resource id 0 removes the background drawable.
        tv.setBackgroundResource(0);
        tv.setBackgroundTintList(ColorStateList.valueOf(themeHelper.getThemeColor(context, ColorResources.colorMainBackground, ColorRes.white)));
        tv.setPadding(AppUtils.convertDpToPixel(0), AppUtils.convertDpToPixel(0), AppUtils.convertDpToPixel(0), AppUtils.convertDpToPixel(0));
    }

    /**
     * Sets the view's layout height on every animation frame, and the caller's listener runs the
     * end-of-animation step.
     */
    private static void animateHeight(View v, int initHeight, int endHeight, int duration, int delay, Animator.AnimatorListener animatorListener) {
        // The distance is in pixels; for example 300px at density 2.0 is 150dp, giving 150 ms when
        // the duration is negative.
        int distancePx = Math.abs(initHeight - endHeight);

        if (duration < 0) {
            // Without a given duration, take one millisecond per dp of distance
            duration = (int) (distancePx / v.getContext().getResources().getDisplayMetrics().density);
        }

        // ofInt steps through whole-pixel heights between the two values.
        ValueAnimator anim = ValueAnimator.ofInt(initHeight, endHeight);
        anim.setStartDelay(delay);
        anim.setDuration(duration);

        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            // Writing the height changes the existing LayoutParams in place; without requestLayout
            // the new height would not be measured or drawn.
            v.getLayoutParams().height = val;
            v.requestLayout();
        });
        anim.addListener(animatorListener);
        anim.start();
    }

    /**
     * Shrinks the view from its current measured height to 0, then sets it to GONE at the end so
     * it stops taking up space.
     */
    public static void animateCollapse(View v, int duration, int delay) {
        animateHeight(v, v.getMeasuredHeight(), 0, duration, delay, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
            }
        });
    }

    /**
     * -1 makes animateHeight work out the duration from the distance.
     */
    public static void animateCollapse(View v) {
        animateCollapse(v, -1);
    }

    /**
     * A delay of 0 starts the animation at once.
     */
    public static void animateCollapse(View v, int duration) {
        animateCollapse(v, duration, 0);
    }

    /**
     * Measures the view at its parent's exact width with an unbounded height to find its full
     * content height, then grows it from 0 to that height. The parent must be a View, and before
     * it is laid out its width is 0.
     */
    public static void animateExpand(View v, int duration, int delay) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = v.getMeasuredHeight();

        // Setting the height to 1px before making the view visible stops it showing for a frame at
        // its full wrap_content size.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);

        animateHeight(v, 0, measuredHeight, duration, delay, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Puts WRAP_CONTENT back so the view can resize with its content later instead of
                // keeping the fixed measured height.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.requestLayout();
            }
        });
    }

    public static void animateExpand(View v) {
        animateExpand(v, -1);
    }

    public static void animateExpand(View v, int duration) {
        animateExpand(v, duration, 0);
    }

    /**
     * Ignores null views and any value other than VISIBLE, INVISIBLE or GONE.
     */
    public static void setVisibility(View v, int visibility) {
        if (v == null)
            return;

        if (visibility != View.VISIBLE && visibility != View.GONE && visibility != View.INVISIBLE)
            return;

        v.setVisibility(visibility);
    }

    /**
     * Puts an asterisk and a space before the resource text, so "Name" becomes "* Name".
     */
    public static CharSequence getAsteriskPrefixedText(Context context, @StringRes int resId) {
        return "* " + context.getString(resId);
    }

    /**
     * resId is a string resource id.
     */
    public static void setText(TextView tv, int resId) {
        if (tv == null)
            return;

        tv.setText(resId);
    }

    public static void setText(TextView tv, CharSequence sequence){
        if (tv == null)
            return;

        tv.setText(sequence);
    }

    /**
     * Loads the font resource through ResourcesCompat; unlike most setters here, it does not check
     * for a null view.
     */
    public static void setRegularFont(TextView tv) {
        tv.setTypeface(ResourcesCompat.getFont(tv.getContext(), Fonts.averta_regular));
    }

    public static void setBoldFont(TextView tv) {
        tv.setTypeface(ResourcesCompat.getFont(tv.getContext(), Fonts.averta_bold));
    }

    /**
     * ORs the flag into the existing paint flags so others, such as underline, are kept; adding it
     * twice changes nothing.
     */
    public static void addStrikeThrough(TextView tv) {
        if (tv == null)
            return;

       tv.setPaintFlags(tv.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Clears only the strike-through bit by ANDing with its complement, leaving the other flags
     * alone.
     */
    public static void removeStrikeThrough(TextView tv) {
        if (tv == null)
            return;

        tv.setPaintFlags(tv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    }

    public static void setEnabled(CheckBox cBox, boolean enabled) {
        if (cBox == null)
            return;

        cBox.setEnabled(enabled);
    }

    /**
     * Converts each dp value to pixels; does nothing when the view's layout params do not carry
     * margins.
     */
    public static void setMarginsDp(View v, int l, int t, int r, int b) {
        if (v == null)
            return;
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams())
                    .setMargins(AppUtils.convertDpToPixel(l), AppUtils.convertDpToPixel(t), AppUtils.convertDpToPixel(r), AppUtils.convertDpToPixel(b));
            v.requestLayout();
        }
    }

    /**
     * Takes pixel values as given, with no dp conversion.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v == null)
            return;
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Replaces only the bottom padding, in pixels, and keeps the other three sides.
     */
    public static void setPaddingBottom(View v, int bottom) {
        if (v == null)
            return;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
    }

    /**
     * Replaces only the top padding, in pixels, and keeps the other three sides.
     */
    public static void setPaddingTop(View v, int top) {
        if (v == null)
            return;
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
    }

}
