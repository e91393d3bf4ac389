/*
 * Shows a shop's details screen: payment methods, an information block merged with discount
 * titles, the address, a weekly timetable, an HTML "about" text and a map of addresses.
 * onViewCreated fills the day-row lists in the same Monday-first order as mDayNames and then calls
 * presenter setup; showShopInfo fills the views, starts the map view and calls setupMap. setupMap
 * fetches the map asynchronously, stores it in mapWrapper and only then asks the presenter for
 * chain shops, and setupMapWithAddresses does nothing until mapWrapper is set. The fragment
 * forwards its pause, resume, low-memory and destroy callbacks to the map view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat

import dagger.hilt.android.AndroidEntryPoint

import app.cart3.DomainShopInfo
import app.cart3.PaymentMethodsInfo
import app.cart3.ShopAddress
import app.ui.binding.FragmentRestaurantDetailsBinding
import app.view.mapper.toViewLocation
import app.lifecycle.DetachableImpl

import logging.Logger

import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.toBoundsCameraUpdate
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible

import rx.Observable

@AndroidEntryPoint
class ShopDetailsFragment :
    Hilt_ShopDetailsFragment<FragmentRestaurantDetailsBinding, ShopDetailsView, DetachableImpl, RestaurantDetailsPresenter>(),
    ShopDetailsView {

    /**
     * Null until getMapAsync delivers the map in setupMap; setupMapWithAddresses returns early
     * while it is null.
     */
    private var mapWrapper: MapWrapper? = null

    /**
     * Screen identifier string returned to the base class.
     */
    override fun getScreenType(): String = "shop_info"

    /** Ordered list of day TextViews; index matches [mDayNames] keys. */
    private val dayNameViews: MutableList<TextView> = ArrayList()
    /**
     * Times views for the same rows as dayNameViews, in the same order, so one index addresses
     * both the name and the times of a day.
     */
    private val dayTimesViews: MutableList<TextView> = ArrayList()
    /** Ordered map: key is English weekday name (lowercase), value is string resource. */
    private val mDayNames: LinkedHashMap<String, Int> = LinkedHashMap(7)

    /* inflate layout */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRestaurantDetailsBinding {
        return FragmentRestaurantDetailsBinding.inflate(inflater, container, false)
    }

    /**
     * Insertion order of this LinkedHashMap fixes the row index of each weekday: monday is 0 and
     * sunday is 6.
     */
    init {
        mDayNames["monday"] = StringResources.monday
        mDayNames["tuesday"] = StringResources.tuesday
        mDayNames["wednesday"] = StringResources.wednesday
        mDayNames["thursday"] = StringResources.thursday
        mDayNames["friday"] = StringResources.friday
        mDayNames["saturday"] = StringResources.saturday
        mDayNames["sunday"] = StringResources.sunday
    }

    /** Localized day name for an English weekday key. */
    private fun getDayName(dayKey: String): String {
        // Called only after getTimetableEntryIndex found the key, so the lookup returns a real
        // resource id here.
        return getString(mDayNames[dayKey.lowercase()] ?: 0)
    }

    /** Returns the ordered list index for a given English weekday name. */
    private fun getTimetableEntryIndex(dayKey: String): Int? {
        // Lowercases the key before matching, so "Wednesday" gives index 2 (the third row); an
        // unknown name gives -1, which takeIf turns into null.
        return mDayNames.keys.indexOfFirst { it == dayKey.lowercase() }.takeIf { it >= 0 }
    }

    /**
     * Full-screen mode is set before any view exists, which is why setupViewTopSpacing later pads
     * the root for the status bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* set view full screen */
        setViewFullScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            /* status bar */
            setDefaultStatusBarTextColor()

            /* setup view top spacing */
            setupViewTopSpacing()

            /* setup listeners */
            setupBackButtonListener()

            /* Build ordered lists of date and status views that match mDayNames order. */
            dayNameViews.clear()
            // Must list the seven rows top to bottom to match mDayNames; the lists are cleared
            // first because onViewCreated runs again for each new view, and stale views would
            // shift the indexes.
            dayNameViews.addAll(listOf(
                firstDayName, secondDayName, thirdDayName, forthDayName,
                fifthDayName, sixthDayName, seventhDayName
            ))
            dayTimesViews.clear()
            dayTimesViews.addAll(listOf(
                firstDayTimes, secondDayTimes, thirdDayTimes, forthDayTimes,
                fifthDayTimes, sixthDayTimes, seventhDayTimes
            ))

            /* clip map to its outline */
            mapContainer.clipToOutline = true
        }
        // Runs after the day lists are filled, because showShopInfo indexes into them.
        presenter?.setup()
    }

    override fun onDestroyView() {
        // The map view is destroyed before the base class tears down the view.
        binding?.mapContainer?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        binding?.mapContainer?.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapContainer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapContainer?.onResume()
    }

    override fun showShopInfo(shopInfo: DomainShopInfo) {

        /* payment methods */
        initPaymentMethodsView(shopInfo.paymentMethods)

        /* information */
        val allInfo = StringBuilder()
        // The information text starts the block; discount titles are appended after it.
        if (shopInfo.messages.information.isNotEmpty()) {
            allInfo.append(shopInfo.messages.information)
        }

        /* delivery cost */
        if (shopInfo.deliveryCost.amount > 0) {
            // Shown only for a positive amount; for zero the view keeps its layout visibility.
            binding?.deliveryCostTextView?.run {
                this.visibility = View.VISIBLE
                this.text = getString(StringResources.restaurant_details_delivery_cost, AppUtils.formatPrice(shopInfo.deliveryCost.amount))
            }
        }

        /* discounts */
        val discounts = if (CartManager.getInstance().viewingShop?.catalog?.discounts?.size?.let { it > 0 } == true) {
            // Discounts come from the shop CartManager is viewing, not from shopInfo; a null or
            // empty catalog gives an empty list.
            CartManager.getInstance().viewingShop?.catalog?.discounts
        } else {
            listOf()
        }
        // With no scheduler this chain runs synchronously inside subscribe, so allInfo is complete
        // before the message step below reads it. Titles of discounts whose fifth component is
        // non-null are joined with blank lines.
        Observable.from(discounts)
                .filter { discount -> discount.component5() != null }
                .map { discount -> discount.title }
                .toList()
                .map { discounts -> TextUtils.join("\n\n", discounts) }
                .subscribe({ discountsInfo ->
                    if (!TextUtils.isEmpty(discountsInfo)) {
                        // The blank-line separator goes in only when information text came first.
                        if (allInfo.isNotEmpty()) {
                            allInfo.append("\n\n")
                        }
                        allInfo.append(discountsInfo)
                    }
                }) { e -> Logger.e(e) }

        /* set message */
        if (allInfo.isEmpty()) {
            // Hides both the title and the text when neither information nor discounts exist.
            setMessageVisibility(View.GONE)
        } else {
            binding?.messageTextView?.text = allInfo.toString()
            setMessageVisibility(View.VISIBLE)
        }

        /* address info */
        if (shopInfo.address.latitude != null && !shopInfo.hideAddress) {
            // The address shows only when a latitude exists and the shop does not hide it;
            // otherwise INVISIBLE keeps the row's space in the layout.
            val shopAddress = shopInfo.address
            binding?.addressTextView?.run {
                text = shopAddress.description
                visibility = View.VISIBLE
            }
        } else {
            binding?.addressTextView?.visibility = View.INVISIBLE
        }

        /* schedule */
        if (shopInfo.timetable.isNotEmpty()) {
            /* Iterate over all returned timetable entries and map to UI using key lookup. */
            for (timetableEntry in shopInfo.timetable) {
                // Takes the first three components of the entry: weekday name, times text and
                // status.
                val (date, times, status) = timetableEntry
                // Entries whose date is not a known weekday are skipped; rows with no entry keep
                // their layout text.
                val entryIndex = getTimetableEntryIndex(date) ?: continue

                /* date */
                dayNameViews[entryIndex].text = getDayName(date)

                /* times */
                dayTimesViews[entryIndex].text = times

                /* status badge */
                if (status != null && !status.title.isNullOrEmpty()) {
                    // The badge is drawn onto the times view of the same row when the status has a
                    // title.
                    ViewUtils.createCustomBadge(
                        dayTimesViews[entryIndex],
                        status.title,
                        status.backgroundColor,
                        status.fontColor
                    )
                }
            }

            /* show schedule container */
            binding?.scheduleContainer?.visibility = View.VISIBLE
        } else {
            // An empty timetable hides the whole schedule section.
            binding?.scheduleContainer?.visibility = View.GONE
        }

        /* about info */
        val about = HtmlCompat.fromHtml(shopInfo.messages.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Set before the emptiness check so links in the converted HTML are clickable once text is
        // shown.
        binding?.aboutTextView?.movementMethod = LinkMovementMethod.getInstance()
        // Emptiness is judged after HTML conversion, so markup that yields no text hides the
        // section.
        if (TextUtils.isEmpty(about)) {
            binding?.aboutContainer?.visibility = View.GONE
        } else {
            binding?.aboutTextView?.text = about
            binding?.aboutContainer?.visibility = View.VISIBLE
        }

        // The map view gets onCreate here, right before setupMap calls getMapAsync on it.
        binding?.mapContainer?.onCreate(null)
        setupMap()
    }

    /**
     * The container is always shown; each method row is shown or GONE based on the given flags and
     * presenter checks.
     */
    private fun initPaymentMethodsView(paymentMethods: PaymentMethodsInfo) {
        binding?.run {
            /* container */
            paymentMethodsContainer.visible(true, View.GONE)

            /* cash */
            cashContainer.visible(paymentMethods.cash, View.GONE)

            /* credit card */
            creditCardContainer.visible(presenter?.isCreditCardEnabled(paymentMethods) == true, View.GONE)

            /* paypal */
            paypalContainer.visible(presenter?.isCreditCardEnabled(paymentMethods) == true, View.GONE)
        }
    }

    /**
     * Applies the address list to the ready map: gestures and compass are on only when there is at
     * least one address.
     */
    override fun setupMapWithAddresses(addresses: List<ShopAddress>) {
        if (mapWrapper == null) return
        mapWrapper?.map?.run {
            val shouldShowMapActionButtons = addresses.isNotEmpty()
            this.uiSettings.run {
                this.isZoomGesturesEnabled = shouldShowMapActionButtons
                this.isRotateGesturesEnabled = shouldShowMapActionButtons
                this.isCompassEnabled = shouldShowMapActionButtons
            }
            // Camera and marker work is posted as a later main-thread message and is skipped if
            // the fragment has no context by then.
            Handler(Looper.getMainLooper()).post {
                context?.let { _context ->
                    val builder = MapAndScanServices.getBoundsBuilder()
                    // With two or more addresses, a marker is added for each and the camera fits
                    // bounds that include every point.
                    val cameraUpdate = if (addresses.size > 1) {
                        Observable.from(addresses)
                            .map(ShopAddress::toViewLocation)
                            .doOnNext { location -> addMarker(MapAndScanServices.getMarkerOptionsWithIcon(_context, location)) }
                            .map(GeoPoint::toLatLng)
                            .subscribe({ builder.include(it) }, { Logger.e(it) })
                        builder.toBoundsCameraUpdate()
                    } else {
                        // With one address it gets a marker and zoom level 16; with none this
                        // yields null.
                        addresses.firstOrNull()?.toViewLocation()?.run {
                            addMarker(MapAndScanServices.getMarkerOptionsWithIcon(_context, this))
                            this.toLatLngZoomCameraUpdate(16f)
                        }
                    }
                    // A null camera update (no addresses) leaves the camera where it is.
                    if (cameraUpdate != null) {
                        this.moveCamera(cameraUpdate)
                    }
                }
            }
        }
    }

    private fun setupViewTopSpacing() {
        // Pads the root by the status bar height, since the view is drawn full screen.
        binding?.root?.applyStatusBarTopPadding()
    }

    private fun setupBackButtonListener() {
        binding?.run {
            // The back button forwards to the activity's back handling.
            backButtonView?.singleClick {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The map is requested asynchronously; its callback stores the wrapper, styles the map and
     * only then asks the presenter for chain shops.
     */
    private fun setupMap() {
        binding?.mapContainer?.run {
            getMapAsync { map ->
                mapWrapper = MapWrapper(map)
                map.applyMapStyle(this@ShopDetailsFragment.context)
                presenter?.getChainShops()
            }
        }
    }

    /**
     * Takes a View visibility constant despite its name and applies it to both the message title
     * and text.
     */
    private fun setMessageVisibility(isVisible: Int) {
        binding?.messageTextView?.visibility = isVisible
        binding?.messageTitleTextView?.visibility = isVisible
    }

    companion object {
        private const val ARG_RESTAURANT = "arg_restaurant"
        /**
         * Builds the fragment with the shop info put in its arguments as a Parcelable under
         * ARG_RESTAURANT.
         */
        fun newInstance(shopInfo: DomainShopInfo): ShopDetailsFragment {
            return ShopDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_RESTAURANT, shopInfo)
                }
            }
        }
    }
}
