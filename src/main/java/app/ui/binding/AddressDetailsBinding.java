/*
 * Builds a typed holder over the views of the fragment_address_details layout, so callers reach
 * its 27 child views through final fields instead of repeated id lookups. Either inflate creates
 * the layout and hands its root to bind, or a caller passes an already inflated root to bind
 * directly. bind looks up every child id in a fixed order, stops at the first one not found and
 * throws a NullPointerException naming that id, so an instance exists only when every lookup
 * succeeded. getRoot then returns the layout's root view typed as a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AddressTypeSelectionView;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * Every public field is final and non-null once constructed, because the only constructor is
 * private and bind calls it only after each of its lookups returned a view; callers can use the
 * fields without null checks.
 */
public final class AddressDetailsBinding implements ViewBinding
{
    /**
     * The same object that was passed to bind, cast to LinearLayout; it is kept private and
     * reached only through getRoot.
     */
    private final LinearLayout rootView;

    /**
     * bind casts the found view to this declared type, so a view of another class under the same
     * id throws ClassCastException instead of the missing-view error; the same holds for every
     * typed field below.
     */
    public final MainButtonView addressDetailsButtonContinue;

    public final LinearLayout addressDetailsContainerCountryCode;

    public final LinearLayout addressDetailsContainerHeader;

    /**
     * Declared as plain View, so bind applies no cast and any view class under this id is
     * accepted; elevationView, fragmentAddressDetailsToolbar and statusBarPlaceholder are handled
     * the same way.
     */
    public final View addressDetailsHeaderAnchorView;

    public final NestedScrollView addressDetailsScrollview;

    public final TextView addressDetailsTextviewCountryCode;

    public final TextView addressDetailsTextviewDetailsTitle;

    public final TextView addressDetailsTextviewFlag;

    public final TextView addressDetailsTextviewSubtitle;

    public final TextView addressDetailsTextviewTitle;

    public final CustomCommentBox addressDetailsViewComment;

    public final CustomInputView addressDetailsViewDoorbell;

    public final CustomInputView addressDetailsViewFloor;

    public final CustomInputView addressDetailsViewPhoneNumber;

    public final AddressTypeSelectionView addressTypeSelectionView;

    public final ConstraintLayout editAddressViewsContainer;

    public final TextView editPinTextView;

    public final View elevationView;

    public final View fragmentAddressDetailsToolbar;

    public final CommonMapView mapView;

    /**
     * Found by its own search from the root, like every field; bind does not check that mapView
     * actually lies inside this container.
     */
    public final FrameLayout mapViewContainer;

    /**
     * Looked up as a child rather than taken from the root, since the root must be a LinearLayout
     * and so cannot be this MotionLayout.
     */
    public final MotionLayout motionLayout;

    public final TextView pinIndicatorTextView;

    public final ImageView pinIndicatorView;

    public final View statusBarPlaceholder;

    public final ImageView toolbarBackBtn;

    public final TextView toolbarTitle;

    /**
     * Private, so bind is the only way to build an instance; parameters are positional and many
     * share a type (eight TextView, three CustomInputView, two ImageView), so the argument order
     * in bind's constructor call must match this list exactly or fields silently point at the
     * wrong views.
     */
    private AddressDetailsBinding(LinearLayout rootView,
                                  MainButtonView addressDetailsButtonContinue,
                                  LinearLayout addressDetailsContainerCountryCode,
                                  LinearLayout addressDetailsContainerHeader,
                                  View addressDetailsHeaderAnchorView,
                                  NestedScrollView addressDetailsScrollview,
                                  TextView addressDetailsTextviewCountryCode,
                                  TextView addressDetailsTextviewDetailsTitle,
                                  TextView addressDetailsTextviewFlag,
                                  TextView addressDetailsTextviewSubtitle,
                                  TextView addressDetailsTextviewTitle,
                                  CustomCommentBox addressDetailsViewComment,
                                  CustomInputView addressDetailsViewDoorbell,
                                  CustomInputView addressDetailsViewFloor,
                                  CustomInputView addressDetailsViewPhoneNumber,
                                  AddressTypeSelectionView addressTypeSelectionView,
                                  ConstraintLayout editAddressViewsContainer,
                                  TextView editPinTextView,
                                  View elevationView,
                                  View fragmentAddressDetailsToolbar,
                                  CommonMapView mapView,
                                  FrameLayout mapViewContainer,
                                  MotionLayout motionLayout,
                                  TextView pinIndicatorTextView,
                                  ImageView pinIndicatorView,
                                  View statusBarPlaceholder,
                                  ImageView toolbarBackBtn,
                                  TextView toolbarTitle) {
        // No checks are needed here because bind has already rejected every null; the constructor
        // only stores the references.
        this.rootView = rootView;
        this.addressDetailsButtonContinue = addressDetailsButtonContinue;
        this.addressDetailsContainerCountryCode = addressDetailsContainerCountryCode;
        this.addressDetailsContainerHeader = addressDetailsContainerHeader;
        this.addressDetailsHeaderAnchorView = addressDetailsHeaderAnchorView;
        this.addressDetailsScrollview = addressDetailsScrollview;
        this.addressDetailsTextviewCountryCode = addressDetailsTextviewCountryCode;
        this.addressDetailsTextviewDetailsTitle = addressDetailsTextviewDetailsTitle;
        this.addressDetailsTextviewFlag = addressDetailsTextviewFlag;
        this.addressDetailsTextviewSubtitle = addressDetailsTextviewSubtitle;
        this.addressDetailsTextviewTitle = addressDetailsTextviewTitle;
        this.addressDetailsViewComment = addressDetailsViewComment;
        this.addressDetailsViewDoorbell = addressDetailsViewDoorbell;
        this.addressDetailsViewFloor = addressDetailsViewFloor;
        this.addressDetailsViewPhoneNumber = addressDetailsViewPhoneNumber;
        this.addressTypeSelectionView = addressTypeSelectionView;
        this.editAddressViewsContainer = editAddressViewsContainer;
        this.editPinTextView = editPinTextView;
        this.elevationView = elevationView;
        this.fragmentAddressDetailsToolbar = fragmentAddressDetailsToolbar;
        this.mapView = mapView;
        this.mapViewContainer = mapViewContainer;
        this.motionLayout = motionLayout;
        this.pinIndicatorTextView = pinIndicatorTextView;
        this.pinIndicatorView = pinIndicatorView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.toolbarBackBtn = toolbarBackBtn;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Works on any view but succeeds only if every id is found below it and the view itself is a
     * LinearLayout. The lookups nest so each one runs only after the previous one succeeded; the
     * first null falls straight through all the closing braces to the throw at the end, with i
     * still holding that id.
     */
    public static AddressDetailsBinding bind(View view) {
        // i always holds the id of the last lookup, so a missing view can be named in the error
        int i = ViewIds.address_details_button_continue;
        // Casting null is legal in Java, so the cast can run before the null check and a missing
        // view simply gives null here rather than an exception.
        MainButtonView buttonContinue = (MainButtonView) ViewBindings.findChildViewById(view, i);
        if (buttonContinue != null) {
            i = ViewIds.address_details_container_country_code;
            LinearLayout containerCountryCode = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (containerCountryCode != null) {
                i = ViewIds.address_details_container_header;
                LinearLayout containerHeader = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (containerHeader != null) {
                    i = ViewIds.addressDetailsHeaderAnchorView;
                    View headerAnchorView = ViewBindings.findChildViewById(view, i);
                    if (headerAnchorView != null) {
                        i = ViewIds.address_details_scrollview;
                        NestedScrollView scrollview = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                        if (scrollview != null) {
                            i = ViewIds.address_details_textview_country_code;
                            TextView countryCodeText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (countryCodeText != null) {
                                i = ViewIds.address_details_textview_details_title;
                                TextView detailsTitleText = (TextView) ViewBindings.findChildViewById(view, i);
                                if (detailsTitleText != null) {
                                    i = ViewIds.address_details_textview_flag;
                                    TextView flagText = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (flagText != null) {
                                        i = ViewIds.address_details_textview_subtitle;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (subtitleText != null) {
                                            i = ViewIds.address_details_textview_title;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (titleText != null) {
                                                i = ViewIds.address_details_view_comment;
                                                CustomCommentBox commentBox = (CustomCommentBox) ViewBindings.findChildViewById(view, i);
                                                if (commentBox != null) {
                                                    i = ViewIds.address_details_view_doorbell;
                                                    CustomInputView doorbellInput = (CustomInputView) ViewBindings.findChildViewById(view, i);
                                                    if (doorbellInput != null) {
                                                        i = ViewIds.address_details_view_floor;
                                                        CustomInputView floorInput = (CustomInputView) ViewBindings.findChildViewById(view, i);
                                                        if (floorInput != null) {
                                                            // Example: with both the phone number input and the
                                                            // toolbar title missing, the chain stops at this
                                                            // lookup and the error names
                                                            // address_details_view_phone_number; the toolbar
                                                            // title is never searched, so only one missing id is
                                                            // reported per call.
                                                            i = ViewIds.address_details_view_phone_number;
                                                            CustomInputView phoneNumberInput = (CustomInputView) ViewBindings.findChildViewById(view, i);
                                                            if (phoneNumberInput != null) {
                                                                i = ViewIds.address_type_selection_view;
                                                                AddressTypeSelectionView addressTypeSelectionView = (AddressTypeSelectionView) ViewBindings.findChildViewById(view, i);
                                                                if (addressTypeSelectionView != null) {
                                                                    i = ViewIds.editAddressViewsContainer;
                                                                    ConstraintLayout editAddressViewsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (editAddressViewsContainer != null) {
                                                                        i = ViewIds.editPinTextView;
                                                                        TextView editPinTextView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (editPinTextView != null) {
                                                                            i = ViewIds.elevationView;
                                                                            View elevationView = ViewBindings.findChildViewById(view, i);
                                                                            if (elevationView != null) {
                                                                                i = ViewIds.fragmentAddressDetailsToolbar;
                                                                                // Stored as fragmentAddressDetailsToolbar;
                                                                                // toolbarBackBtn and toolbarTitle further down are
                                                                                // searched from the root too, not from inside this
                                                                                // view.
                                                                                View toolbar = ViewBindings.findChildViewById(view, i);
                                                                                if (toolbar != null) {
                                                                                    i = ViewIds.mapView;
                                                                                    CommonMapView mapView = (CommonMapView) ViewBindings.findChildViewById(view, i);
                                                                                    if (mapView != null) {
                                                                                        i = ViewIds.mapViewContainer;
                                                                                        FrameLayout mapViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                        if (mapViewContainer != null) {
                                                                                            i = ViewIds.motionLayout;
                                                                                            MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (motionLayout != null) {
                                                                                                i = ViewIds.pinIndicatorTextView;
                                                                                                TextView pinIndicatorTextView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (pinIndicatorTextView != null) {
                                                                                                    i = ViewIds.pinIndicatorView;
                                                                                                    ImageView pinIndicatorView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (pinIndicatorView != null) {
                                                                                                        i = ViewIds.statusBarPlaceholder;
                                                                                                        View statusBarPlaceholder = ViewBindings.findChildViewById(view, i);
                                                                                                        if (statusBarPlaceholder != null) {
                                                                                                            i = ViewIds.toolbarBackBtn;
                                                                                                            ImageView toolbarBackBtn = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (toolbarBackBtn != null) {
                                                                                                                i = ViewIds.toolbarTitle;
                                                                                                                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (toolbarTitle != null) {
                                                                                                                    // Reached only after all 27 lookups succeed. The
                                                                                                                    // root is cast last, so a root that is not a
                                                                                                                    // LinearLayout throws ClassCastException only once
                                                                                                                    // every child was found; the arguments follow the
                                                                                                                    // constructor's parameter order one for one.
                                                                                                                    return new AddressDetailsBinding((LinearLayout) view, buttonContinue, containerCountryCode, containerHeader, headerAnchorView, scrollview, countryCodeText, detailsTitleText, flagText, subtitleText, titleText, commentBox, doorbellInput, floorInput, phoneNumberInput, addressTypeSelectionView, editAddressViewsContainer, editPinTextView, elevationView, toolbar, mapView, mapViewContainer, motionLayout, pinIndicatorTextView, pinIndicatorView, statusBarPlaceholder, toolbarBackBtn, toolbarTitle);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the stored id into its
        // full resource name with package, type and entry, so a missing floor input produces a
        // message ending in address_details_view_floor.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is left
     * unattached; to show it, the caller adds getRoot to a hierarchy itself.
     */
    public static AddressDetailsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers get the concrete
     * root type without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup, when given, supplies layout params for the root during inflation; it must be
     * non-null when attachToParent is true, because it is then used for addView.
     */
    public static AddressDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed to false so inflate returns the new root rather than the parent;
        // bind needs that root both to search below it and to cast it to LinearLayout.
        View view = layoutInflater.inflate(LayoutIds.fragment_address_details, viewGroup, false);
        // Attaching by hand after inflation keeps the returned view the layout's own root while
        // still placing it in the parent.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // If the layout lacks any required id this throws, and by then the root may already have
        // been added to viewGroup.
        return bind(view);
    }
}
