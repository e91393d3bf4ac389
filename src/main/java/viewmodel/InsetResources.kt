/*
 * Maps each inset size to its dimension resource id; the when has no else branch, so a new size
 * will not compile until it is given a resource here.
 */
package viewmodel

import gr.bribenor.com.clickdelivery.DimensionResourceIds
import ui.component.DomainInsets

/**
 * The dimension resource of each inset size.
 */
fun DomainInsets.InsetSize.toInsetRes(): Int =
    when (this) {
        DomainInsets.InsetSize.NONE -> DimensionResourceIds.inset_none
        DomainInsets.InsetSize.SMALL -> DimensionResourceIds.inset_small
        DomainInsets.InsetSize.MEDIUM -> DimensionResourceIds.inset_medium
        DomainInsets.InsetSize.LARGE -> DimensionResourceIds.inset_large
        DomainInsets.InsetSize.EXTRA_LARGE -> DimensionResourceIds.inset_extra_large
    }
