/*
 * Wraps a given Typeface in a new TypefaceSpan for use as a span in styled text.
 */
package gr.bribenor.com.clickdelivery.utils.markdown;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public abstract class TypefaceSpans {
    public static TypefaceSpan createTypefaceSpan(Typeface typeface){
        return new TypefaceSpan(typeface);
    }
}
