package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * Holds the views of the top bar. rootView and jalnetecTopBar are the same RelativeLayout.
 */
public final class JalnetecTopBarBinding implements ViewBinding
{
    private final RelativeLayout rootView;

    public final TextView jalnetecTimeLeftTopBar;

    public final RelativeLayout jalnetecTopBar;

    public final ImageView jalnetecTopBarCloseIcon;

    private JalnetecTopBarBinding(RelativeLayout rootView, TextView jalnetecTimeLeftTopBar, RelativeLayout jalnetecTopBar, ImageView jalnetecTopBarCloseIcon) {
        this.rootView = rootView;
        this.jalnetecTimeLeftTopBar = jalnetecTimeLeftTopBar;
        this.jalnetecTopBar = jalnetecTopBar;
        this.jalnetecTopBarCloseIcon = jalnetecTopBarCloseIcon;
    }

    /**
     * The close icon is looked up only after the time text is found. If the text is missing, the
     * message names jalnetecTimeLeftTopBar and the root is never cast.
     */
    public static JalnetecTopBarBinding bind(View view) {
        int i = ViewIds.jalnetecTimeLeftTopBar;
        TextView timeLeftText = (TextView) ViewBindings.findChildViewById(view, i);
        if (timeLeftText != null) {
            // The root view is the top bar itself
            RelativeLayout topBar = (RelativeLayout) view;
            i = ViewIds.jalnetecTopBarCloseIcon;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, i);
            if (closeIcon != null) {
                return new JalnetecTopBarBinding(topBar, timeLeftText, topBar, closeIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static JalnetecTopBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true. The view is added before bind, so it
     * stays attached if bind throws.
     */
    public static JalnetecTopBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.layout_jalnetec_top_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
