package com.bribenor.data.model.component

import ui.component.DomainInsets

/**
 * Side values are matched by exact string equality, so differing case or surrounding spaces in the
 * API value leave that side null.
 */
data class ApiInsets(
    val top: String? = null,
    val bottom: String? = null,
    val left: String? = null,
    val right: String? = null
) {
    // Each side maps to the inset size with the same value, or null when none matches.
    fun toDomainInsets(): DomainInsets {
        val topSize = DomainInsets.InsetSize.values().find { it.value == top }
        val bottomSize = DomainInsets.InsetSize.values().find { it.value == bottom }
        val leftSize = DomainInsets.InsetSize.values().find { it.value == left }
        val rightSize = DomainInsets.InsetSize.values().find { it.value == right }
        return DomainInsets(topSize, bottomSize, leftSize, rightSize)
    }
}
