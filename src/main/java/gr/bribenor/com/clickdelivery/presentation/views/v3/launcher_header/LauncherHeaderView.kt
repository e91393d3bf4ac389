package gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.binding.LauncherHeaderBinding
import domain.combo.ViewText
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.extensions.collapseView
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import address.Address

class LauncherHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), TooltipHolder {

    companion object {
        const val UUID = "header_indentifier"
    }

    /**
     * Header content for setDataModel. insets, style and unreadMessagesFlowable have no defaults
     * and must be passed.
     */
    data class LauncherHeaderDataModel(
        override val uuid: String = UUID,
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val viewText: ViewText? = null,
        val address: String = "",
        val showLoading: Boolean = false,
        val unreadMessagesFlowable: Flowable<Int>,
        val navigationButtonFlowable: Flowable<NavigationButton>? = null,
        val hasSearch: Boolean = false,
        val label: Address.AddressLabel? = null,
        val heroBannerViewDataModel: HeroBannerView.DataModel? = null
    ) : ComponentDataModel(uuid, parent, tooltip)

    private var callbacks: ComponentCallbacks? = null

    private val binding: LauncherHeaderBinding

    private var unreadMessagesDisposable: Disposable? = null

    private var navigationButtonDisposable: Disposable? = null

    private var heroBannerView: HeroBannerView? = null

    init {
        binding = LauncherHeaderBinding.inflate(LayoutInflater.from(context), this)

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = ConstraintLayout.LayoutParams(-1, -2)
    }

    /**
     * Disposing before detach stops badge and button updates from reaching a view that is no
     * longer attached.
     */
    override fun onDetachedFromWindow() {
        unreadMessagesDisposable?.dispose()
        navigationButtonDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Each call reapplies every part of the header from the model: listeners, banner, texts,
     * loading state, subscriptions and search.
     */
    fun setDataModel(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks

        // callbacks is replaced before the type check, so a model of another type still swaps the
        // callbacks used by clicks and the hero banner.
        val model = dataModel as? LauncherHeaderDataModel ?: return

        // Listeners capture the callbacks passed in this call.
        setupListeners(callbacks)
        configureHeroBanner(model.heroBannerViewDataModel)
        updateWelcomeView(model.viewText)
        updateAddressView(model.address, model.label)
        if (model.showLoading) {
            showAddressLoading()
        } else {
            dismissAddressLoading()
        }
        observeUnreadMessages(model.unreadMessagesFlowable)
        observeNavigationButton(model.navigationButtonFlowable)
        updateSearch(model.hasSearch)

        // The address area carries one of two anchor tags depending on hasSearch, so a tooltip
        // looked up by tag matches only the header variant that is showing.
        binding.addressClickableArea.tag = if (model.hasSearch)
            resources.getString(StringResources.tag_launcher_address_tooltip_anchor_sticky_header)
        else resources.getString(StringResources.tag_launcher_address_tooltip_anchor)
    }

    private fun configureHeroBanner(dataModel: HeroBannerView.DataModel?) {
        if (dataModel != null) {
            inflateHeroBanner(dataModel)
        } else {
            // Collapses with an animation only from a visible banner; a hidden or never inflated
            // banner is set to GONE at once, and a null one is left as it is.
            if (heroBannerView?.visibility == View.VISIBLE) {
                heroBannerView?.let { view ->
                    view.collapseView(view.height, 0) { view.visibility = View.GONE }
                }
            } else {
                heroBannerView?.visibility = View.GONE
            }
        }
    }

    private fun dismissAddressLoading() {
        binding.textViewAddress.visibility = View.VISIBLE
        binding.shimmerViewAddress.setVisibility(View.GONE, true)
    }

    /**
     * A ViewStub can be inflated only once, so the stub is inflated on the first non-null banner
     * model and later models reuse the cached view.
     */
    private fun inflateHeroBanner(dataModel: HeroBannerView.DataModel) {
        if (heroBannerView == null) {
            val inflatedView = binding.heroBannerViewStub.inflate()
            heroBannerView = inflatedView as? HeroBannerView
            setupHeroBannerDataModel(dataModel)
            updateConstraintsWithHeroBanner()
        } else {
            heroBannerView?.visibility = View.VISIBLE
            setupHeroBannerDataModel(dataModel)
            updateConstraintsWithHeroBanner()
        }
    }

    private fun observeNavigationButton(navigationButtonFlowable: Flowable<NavigationButton>?) {
        // A null flowable starts no new subscription, so the button keeps whatever it showed last.
        navigationButtonFlowable ?: return

        navigationButtonDisposable?.dispose()
        navigationButtonDisposable = navigationButtonFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { updateNavigationButton(it) },
                onError = {
                    updateNotificationBadge(
                        view = binding.navButtonNotificationBadge,
                        count = 0
                    )
                }
            )
    }

    private fun observeUnreadMessages(unreadMessagesFlowable: Flowable<Int>) {
        unreadMessagesDisposable?.dispose()
        unreadMessagesDisposable = unreadMessagesFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    updateNotificationBadge(
                        view = binding.unreadNotificationBadge,
                        count = it
                    )
                },
                onError = {
                    updateNotificationBadge(
                        view = binding.unreadNotificationBadge,
                        count = 0
                    )
                }
            )
    }

    private fun setAddressLabelIcon(addressLabel: Address.AddressLabel?) {
        // PERSONAL and null labels both hide the icon; every other label shows its drawable.
        if (addressLabel == Address.AddressLabel.PERSONAL || addressLabel == null) {
            binding.userAddressImageView.visibility = View.GONE
        } else {
            with(binding.userAddressImageView) {
                visibility = View.VISIBLE
                setImageResource(ViewHelper.drawableRes(addressLabel))
            }
        }
    }

    private fun setupHeroBannerDataModel(dataModel: HeroBannerView.DataModel) {
        heroBannerView?.setDataModel(dataModel, callbacks)
    }

    private fun setupListeners(callbacks: ComponentCallbacks?) {
        binding.imageViewUserAccount.singleClick {
            callbacks?.onUserAccountClicked()
        }

        binding.addressClickableArea.singleClick {
            callbacks?.onAddressClicked()
        }

        binding.search.singleClick {
            callbacks?.onSearchClicked()
        }

        binding.searchbar.singleClick {
            callbacks?.onSearchClicked()
        }
    }

    private fun showAddressLoading() {
        // The text is cleared so a stale address cannot appear. INVISIBLE keeps its space, so the
        // shimmer replaces it without shifting the layout.
        binding.textViewAddress.text = ""
        binding.textViewAddress.visibility = View.INVISIBLE
        binding.shimmerViewAddress.setVisibility(View.VISIBLE, false)
    }

    private fun updateAddressView(address: String, addressLabel: Address.AddressLabel?) {
        // An empty address shows the select prompt and hides the label icon whatever label was
        // given.
        val isNoAddress = address.isEmpty()
        if (isNoAddress) {
            binding.textViewAddress.text = context.getString(StringResources.home_select_address)
            binding.addressClickableArea.contentDescription =
                context.getString(StringResources.home_select_address)
            binding.userAddressImageView.visibility = View.GONE
        } else {
            binding.textViewAddress.text = address
            setAddressLabelIcon(addressLabel)
            binding.addressClickableArea.contentDescription = binding.textViewAddress.text
        }
    }

    /**
     * Links the address text's top to the banner's bottom, so the address sits below the banner.
     */
    private fun updateConstraintsWithHeroBanner() {
        ConstraintSet().apply {
            clone(binding.root as ConstraintLayout)
            connect(
                binding.textViewAddress.id,
                ConstraintSet.TOP,
                heroBannerView?.id ?: ViewIds.hero_banner_view,
                ConstraintSet.BOTTOM
            )
            applyTo(binding.root as ConstraintLayout)
        }
    }

    private fun updateImageView(
        imageView: ImageView,
        isVisible: Boolean,
        title: String?,
        iconUrl: String,
        uuid: String
    ) {
        // A hidden button returns before its description and click handler are set.
        if (isVisible.not()) {
            imageView.visibility = View.GONE
            return
        }

        imageView.visibility = View.VISIBLE

        // An empty icon URL skips the image load, the tint and the padding.
        val url = iconUrl.takeIf { it.isNotEmpty() }

        url?.let {
            imageView.loadRectImage(it)
            imageView.setTintColor(ColorResources.colorIconPrimary, PorterDuff.Mode.SRC_ATOP)

            val padding = resources.getDimensionPixelSize(DimensionResourceIds.spacing_normal)
            imageView.setPadding(padding, padding, padding, padding)
        }

        imageView.contentDescription = title
        imageView.singleClick {
            callbacks?.onClick(uuid)
        }
    }

    private fun updateNavigationButton(navigationButton: NavigationButton) {
        updateImageView(
            imageView = binding.imageViewNavButton,
            isVisible = navigationButton.isVisible,
            title = navigationButton.title,
            iconUrl = navigationButton.icon,
            uuid = navigationButton.uuid
        )
        // The count is always 0 here, so this badge is shown only when titleFloating is non-empty.
        updateNotificationBadge(
            view = binding.navButtonNotificationBadge,
            count = 0,
            floatingTitle = navigationButton.titleFloating
        )
    }

    private fun updateNotificationBadge(
        view: NotificationBadgeView,
        count: Int,
        floatingTitle: String? = null
    ) {
        // A non-empty floating title takes priority over the count, so title "New" with count 3
        // shows "New". With no title, a count of zero or below hides the badge.
        when {
            floatingTitle.isNullOrEmpty().not() -> {
                view.setTotal(floatingTitle!!)
                view.visibility = View.VISIBLE
            }
            count > 0 -> {
                view.setTotal(count)
                view.visibility = View.VISIBLE
            }
            else -> view.visibility = View.GONE
        }
    }

    private fun updateSearch(hasSearch: Boolean) {
        if (hasSearch) {
            // The search icon is GONE in both branches, so search is reached only through the
            // search bar.
            binding.search.visibility = View.GONE
            binding.searchbar.visibility = View.VISIBLE
        } else {
            binding.search.visibility = View.GONE
            binding.searchbar.visibility = View.GONE
        }
    }

    private fun updateWelcomeView(viewText: ViewText?) {
        val text = viewText.getStringText(context)

        // An empty string counts as no welcome text.
        val visibleText: CharSequence? = text.takeIf { it.isNotEmpty() }
        if (visibleText != null) {
            binding.textViewWelcome.apply {
                visibility = View.VISIBLE
                setText(text)
            }

            // With the welcome text showing, the account, navigation and search icons align to its
            // top.
            ConstraintSet().apply {
                clone(binding.root as ConstraintLayout)

                listOf(
                    binding.imageViewUserAccount,
                    binding.imageViewNavButton,
                    binding.search
                ).forEach { imageView ->
                    connect(
                        imageView.id,
                        ConstraintSet.TOP,
                        binding.textViewWelcome.id,
                        ConstraintSet.TOP
                    )
                }

                applyTo(binding.root as ConstraintLayout)
            }
        } else {
            binding.textViewWelcome.visibility = View.GONE
            // With the welcome text GONE, the same icons align to the address text's top instead.
            ConstraintSet().apply {
                clone(binding.root as ConstraintLayout)

                listOf(
                    binding.imageViewUserAccount,
                    binding.imageViewNavButton,
                    binding.search
                ).forEach { imageView ->
                    connect(
                        imageView.id,
                        ConstraintSet.TOP,
                        binding.textViewAddress.id,
                        ConstraintSet.TOP
                    )
                }

                applyTo(binding.root as ConstraintLayout)
            }
        }
    }
}
