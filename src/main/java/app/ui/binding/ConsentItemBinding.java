/*
 * Wraps the consent list-item layout and exposes its root and text view as typed fields. The
 * inflate overloads create the view and then hand it to bind, so both entry paths share one check.
 * bind looks up the text view and throws with its resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/** Binding for {@code list_item_consent}. */
public final class ConsentItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as the root, because bind casts rootView instead of looking this
     * view up by id.
     */
    public final ConstraintLayout consentContainerView;

    public final TextView consentTextView;

    private ConsentItemBinding(ConstraintLayout rootView,
            ConstraintLayout consentContainerView, TextView consentTextView) {
        this.rootView = rootView;
        this.consentContainerView = consentContainerView;
        this.consentTextView = consentTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConsentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConsentItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the returned root is the inflated view, with parent only
        // supplying layout parameters; attaching is done explicitly below.
        View root = inflater.inflate(LayoutIds.list_item_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConsentItemBinding bind(View rootView) {
        int id;
        missingId: {
            ConstraintLayout consentContainerView = (ConstraintLayout) rootView;

            // id is set before the lookup so that a break leaves the missing view's id for the
            // error message below.
            id = ViewIds.consentTextView;
            TextView consentTextView = ViewBindings.findChildViewById(rootView, id);
            if (consentTextView == null) {
                break missingId;
            }

            return new ConsentItemBinding((ConstraintLayout) rootView, consentContainerView,
                    consentTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
