/*
 * Shows a tooltip anchored to a view only once per tooltip id, and ties its lifetime to the
 * owner's lifecycle. The constructor registers the delegate as an observer: onCreate attaches the
 * owner and onDestroy unregisters and detaches. showTooltip checks an in-memory flag and the
 * stored list of shown ids, stores the new id first, and after 250 ms replaces any current tooltip
 * through TooltipManager. hideTooltip and the tooltip's close button clear the flag and remove the
 * view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.tooltip

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import gr.bribenor.com.clickdelivery.presentation.shared.tooltip.DeliveryTooltipRenderer
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipData
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipManager
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import logging.Logger
import presenter.BasePresenter
import preferences.PreferenceStorage

class TooltipDelegate constructor(
    owner: LifecycleOwner,
    var containerRes: Int,
    private val storage: PreferenceStorage = PreferenceStorage.getInstance()
) : BasePresenter<LifecycleOwner>(owner), DefaultLifecycleObserver {

    init {
        // A lifecycle that has already moved past CREATED replays onCreate to a newly added
        // observer, so attach still runs.
        reference?.lifecycle?.addObserver(this)
    }

    private fun getTooltipIds(): List<String> {
        // When nothing is stored yet this yields an empty list, so the first request for any id is
        // shown.
        return storage.loadObjectData(
            "pref_component_already_shown_tooltip_ids",
            object : TypeToken<List<String>>() {}
        ) ?: emptyList()
    }

    private fun saveTooltipIds(list: List<String>) {
        storage.saveData("pref_component_already_shown_tooltip_ids", list)
    }

    private fun TooltipInfo.toTooltipDataModel(): DeliveryTooltipRenderer.TooltipDataModel {
        return DeliveryTooltipRenderer.TooltipDataModel(
            title = this.tooltip.title ?: "",
            description = this.tooltip.subtitle ?: "",
            image = this.tooltip.icon ?: "",
            hasIllustration = this.tooltip.hasIllustration,
            shouldHideCloseButton = this.tooltip.shouldHideCloseButton,
            lottieAsset = this.tooltip.illustrationAsset,
        )
    }

    /**
     * Handle of the tooltip this delegate last displayed, kept so a later show or hideTooltip can
     * remove it.
     */
    private var tooltipData: TooltipData? = null
    /**
     * Blocks every further showTooltip call from this delegate until hideTooltip resets it, even
     * for ids not yet stored.
     */
    private var tooltipShown: Boolean = false

    fun hideTooltip() {
        tooltipShown = false
        tooltipData?.let {
            TooltipManager.hideTooltipView(it)
        }
    }

    // Each tooltip id is shown only once; shown ids are persisted in storage.
    fun showTooltip(tooltipInfo: TooltipInfo, anchorView: View, onTooltipCloseClicked: (() -> Unit)? = null) {
        val savedTooltipIds = mutableListOf<String>().apply { addAll(getTooltipIds()) }
        if (!tooltipShown && !savedTooltipIds.contains(tooltipInfo.tooltip.id)) {
            tooltipShown = true
            Logger.log("TooltipDelegate > showTooltip > triggered showTooltip = $tooltipInfo")
            // The id is saved before the delayed display, so it counts as shown even if the posted
            // runnable never draws anything.
            savedTooltipIds.add(tooltipInfo.tooltip.id)
            // toSet().toList() drops duplicate ids while keeping their first insertion order.
            saveTooltipIds(savedTooltipIds.toSet().toList())
            anchorView.postDelayed(
                {
                    tooltipData?.let {
                        TooltipManager.hideTooltipView(it)
                    }
                    tooltipData = with(TooltipManager) { anchorView.showTooltip(
                        tooltipInfo.toTooltipDataModel(),
                        DeliveryTooltipRenderer {
                            // Closing resets the flag and hides the view before the caller's
                            // callback runs.
                            hideTooltip()
                            onTooltipCloseClicked?.invoke()
                        },
                        tooltipInfo.tooltipPositionOptions.verticalGravity,
                        tooltipInfo.tooltipPositionOptions.verticalOffsetInPixels,
                        tooltipInfo.tooltipPositionOptions.horizontalGravity,
                        tooltipInfo.tooltipPositionOptions.horizontalOffsetInPixels,
                        tooltipInfo.tooltipPositionOptions.applyHorizontalOffsetWhenCentered,
                        tooltipInfo.tooltipPositionOptions.horizontalMarginInPixels,
                        tooltipInfo.tooltipPositionOptions.isFullScreen,
                        tooltipInfo.tooltip.id,
                        tooltipInfo.tooltipPositionOptions.durationInMillis,
                        null,
                        containerRes
                    ) }
                },
                250
            )
        } else {
            // Also reached while tooltipShown is still true, so this message can appear for an id
            // that was never stored.
            Logger.log("TooltipDelegate > showTooltip > Tooltip with id ${tooltipInfo.tooltip.id} was already shown. Skip")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        reference?.let { attach(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer is removed before detach, so no further lifecycle events reach this
        // delegate.
        reference?.lifecycle?.removeObserver(this)
        detach()
    }
}
