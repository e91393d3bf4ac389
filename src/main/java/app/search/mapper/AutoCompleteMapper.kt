/*
 * Turns domain autocomplete results into the flat, ordered list of rows the search screen shows.
 * With a non-blank term it builds a suggestion header, then shop rows, term rows and a final
 * manual-search row. With a blank term it builds recent searches, then cuisine sections, or
 * popular terms when there are no sections. Each group is built by getAutoCompleteEntries, which
 * turns items into rows, adds the group header and folds recent rows beyond the third into one
 * collapsed row. Non-header rows carry a position that runs across groups, and countUsedPositions
 * advances that running start, so groups must be built in display order.
 */
package app.search.mapper

import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import domain3.CuisineSearchItem
import domain3.DomainAutoCompleteResults
import domain3.DomainCuisineAutoCompleteItem
import domain3.ShopAutoCompleteItem
import domain3.TermAutoCompleteItem
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteCategory
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteItemType
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.CollapsedAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.CuisineAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.HeaderAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.ItemAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.SearchAutoCompleteEntry

fun DomainAutoCompleteResults.toViewModel(
    searchTerm: String,
    classifiedExperimentVariant: Boolean
): List<AutoCompleteItem> {
    val entries = mutableListOf<AutoCompleteItem>()
    // isNotBlank means a whitespace-only term such as "  " is handled like an empty one and shows
    // the recent and cuisine view.
    if (searchTerm.isNotBlank()) {
        // This header is added even when there are no shops or terms, unlike the headers passed to
        // getAutoCompleteEntries, which are dropped for empty lists.
        entries.add(
            HeaderAutoCompleteEntry(
                ViewTextStringResource(StringResources.search_restaurant_suggestion_title),
                null,
                null,
                searchTerm,
                "",
                null
            )
        )

        // With no group header, shops and terms sit directly under the single suggestion header,
        // and position 0 goes to the first shop row because headers take no position.
        getAutoCompleteEntries(
            items = shops,
            header = null,
            category = AutoCompleteCategory.SUGGESTION,
            type = AutoCompleteItemType.SHOP,
            searchTerm = searchTerm,
            startIndex = 0,
            searchRequestId = searchRequestId
        ).let { shopEntries ->
            entries.addAll(shopEntries)

            // startIndex can be shopEntries.size because, with no header and a non-RECENT
            // category, nothing collapses and every shop entry uses one position; with 2 shops and
            // 3 terms, terms get positions 2, 3 and 4.
            getAutoCompleteEntries(
                items = if (classifiedExperimentVariant) classifiedSuggestions else terms,
                header = null,
                category = AutoCompleteCategory.SUGGESTION,
                type = AutoCompleteItemType.TERM,
                searchTerm = searchTerm,
                startIndex = shopEntries.size,
                searchRequestId = searchRequestId
            ).let {
                entries.addAll(it)

                // The manual row always comes last and takes the next free position, 5 in the
                // example above, or 0 when there are no shops or terms.
                entries.add(
                    SearchAutoCompleteEntry(
                        title = ViewTextString(searchTerm),
                        name = searchTerm,
                        category = AutoCompleteCategory.MANUAL,
                        tag = AutoCompleteItemType.MANUAL,
                        searchTerm = searchTerm,
                        position = shopEntries.size + it.size,
                        searchRequestId = searchRequestId
                    )
                )
            }
        }
    } else {
        val recentHeader =
            HeaderAutoCompleteEntry(
                ViewTextStringResource(StringResources.search_restaurant_recent_title),
                null,
                null,
                searchTerm,
                "",
                null
            )
        // Recent entries start at position 0, and this is the only group where the collapse rule
        // can apply, since only it uses the RECENT category.
        val recentEntries = getAutoCompleteEntries(
            items = recent,
            header = recentHeader,
            category = AutoCompleteCategory.RECENT,
            type = AutoCompleteItemType.TERM,
            searchTerm = searchTerm,
            startIndex = 0,
            searchRequestId = searchRequestId
        )
        entries.addAll(recentEntries)

        // With a header and two recent items, startIndex becomes 2.
        var startIndex = countUsedPositions(recentEntries)

        // Each section gets its own titled header, which is dropped when the section has no
        // cuisines, and its positions continue from where the previous group stopped.
        sections.forEach { section ->
            val sectionHeader =
                HeaderAutoCompleteEntry(
                    ViewTextString(section.title),
                    null,
                    null,
                    searchTerm,
                    "",
                    null
                )

            val sectionEntries = getAutoCompleteEntries(
                items = section.cuisines,
                header = sectionHeader,
                category = AutoCompleteCategory.CUISINE,
                type = AutoCompleteItemType.CUISINE_TERM,
                searchTerm = searchTerm,
                startIndex = startIndex,
                searchRequestId = searchRequestId
            )
            // countUsedPositions is used rather than size because the header takes no position and
            // hidden collapsed rows each take one.
            startIndex += countUsedPositions(sectionEntries)
            entries.addAll(sectionEntries)
        }

        // Popular terms are a fallback shown only when there are no cuisine sections, so their
        // positions follow directly after the recent entries.
        if (sections.isEmpty()) {
            val popularEntries = getAutoCompleteEntries(
                items = populars,
                header = HeaderAutoCompleteEntry(
                    ViewTextStringResource(StringResources.search_restaurant_popular_title),
                    null,
                    null,
                    searchTerm,
                    "",
                    null
                ),
                category = AutoCompleteCategory.POPULAR,
                type = AutoCompleteItemType.TERM,
                searchTerm = searchTerm,
                startIndex = startIndex,
                searchRequestId = searchRequestId
            )
            if (popularEntries.isNotEmpty()) startIndex += popularEntries.size
            entries.addAll(popularEntries)
        }
    }
    return entries
}

/**
 * Builds the rows for one group, numbering them from startIndex; category and type are copied onto
 * every row and searchRequestId is passed through unchanged.
 */
private fun getAutoCompleteEntries(
    items: List<CuisineSearchItem>,
    header: HeaderAutoCompleteEntry?,
    category: AutoCompleteCategory,
    type: AutoCompleteItemType,
    searchTerm: String,
    startIndex: Int,
    searchRequestId: String?
): List<AutoCompleteItem> {
    val entries = mutableListOf<AutoCompleteItem>()
    // An empty item list returns an empty list, so no header is shown for an empty group.
    if (items.isNotEmpty()) {
        // The header is added before any item is examined, so a list whose items are all of
        // unhandled types yields only the header.
        header?.let { entries.add(it) }
        // Only items that produce an entry advance the running index
        var nextIndex = startIndex
        items.forEach { item ->
            when (item) {
                is ShopAutoCompleteItem, is TermAutoCompleteItem -> {
                    val uuid = item.uuid
                    // Shop rows use the shop title, with a null title becoming an empty string,
                    // and term rows use the term value.
                    val title =
                        when (item) {
                            is ShopAutoCompleteItem -> ViewTextString(item.shop.title ?: "")
                            is TermAutoCompleteItem -> ViewTextString(item.value)
                            else -> ViewTextString("")
                        }
                    // The same text as the title is kept as a plain string for the row's name.
                    val query =
                        when (item) {
                            is ShopAutoCompleteItem -> item.shop.title ?: ""
                            is TermAutoCompleteItem -> item.value
                            else -> ""
                        }
                    // Only shops have a logo, so term rows get a null icon, as do shops without
                    // images.
                    val logo = (item as? ShopAutoCompleteItem)?.shop?.images?.logo

                    // Only the first of a shop's badges is shown.
                    val badge = (item as? ShopAutoCompleteItem)?.shop?.badges?.firstOrNull()

                    val verticalType =
                        ((item as? TermAutoCompleteItem)?.verticalType)

                    // The match is exact, so "food, coffee" maps to the food tab text, while any
                    // other value, including null for shops, gives no vertical text.
                    val verticalName =
                        when (verticalType) {
                            "food, coffee" -> StringResources.food_tab
                            "supermarket" -> StringResources.supermarkets_tab
                            "shops" -> StringResources.shops_tab
                            else -> null
                        }

                    // This counts only visible recent rows in this call's list; hidden rows live
                    // inside the collapsed entry, so the count stays at 3 once collapsing starts.
                    val recentEntriesCount =
                        entries.filterIsInstance<ItemAutoCompleteEntry>()
                            .count { it.category == AutoCompleteCategory.RECENT }
                    // At most one collapsed entry exists per group; it is created by the first
                    // overflow item and reused afterwards.
                    val collapsedEntries =
                        entries.filterIsInstance<CollapsedAutoCompleteEntry>()
                            .firstOrNull()

                    // Once three recent entries are shown, further ones go into a single collapsed entry
                    if (recentEntriesCount >= 3) {
                        // Hidden rows still take positions from nextIndex, so positions stay
                        // contiguous: five recent items give visible positions 0 to 2 and hidden
                        // positions 3 and 4.
                        if (collapsedEntries == null) {
                            // The list must be mutable because later overflow items are appended
                            // to it through hiddenSearchAutoCompleteEntries.
                            val collapsedItems = mutableListOf(
                                ItemAutoCompleteEntry(
                                    refUuid = uuid,
                                    title = title,
                                    name = query,
                                    icon = logo,
                                    category = category,
                                    tag = type,
                                    searchTerm = searchTerm,
                                    position = nextIndex++,
                                    searchRequestId = searchRequestId,
                                    badge = badge,
                                    verticalType = verticalType,
                                    verticalText = verticalName
                                )
                            )

                            entries.add(
                                CollapsedAutoCompleteEntry(
                                    hiddenSearchAutoCompleteEntries = collapsedItems
                                )
                            )
                        } else {
                            collapsedEntries.hiddenSearchAutoCompleteEntries.add(
                                ItemAutoCompleteEntry(
                                    refUuid = uuid,
                                    title = title,
                                    name = query,
                                    icon = logo,
                                    category = category,
                                    tag = type,
                                    searchTerm = searchTerm,
                                    position = nextIndex++,
                                    searchRequestId = searchRequestId,
                                    badge = badge,
                                    verticalType = verticalType,
                                    verticalText = verticalName
                                )
                            )
                        }
                    } else {
                        entries.add(
                            ItemAutoCompleteEntry(
                                refUuid = uuid,
                                title = title,
                                name = query,
                                icon = logo,
                                category = category,
                                tag = type,
                                searchTerm = searchTerm,
                                position = nextIndex++,
                                searchRequestId = searchRequestId,
                                badge = badge,
                                verticalType = verticalType,
                                verticalText = verticalName
                            )
                        )
                    }
                }

                is DomainCuisineAutoCompleteItem -> {
                    // Cuisine rows are never collapsed, and the cuisine title serves as both
                    // display text and name, with the image URL as the icon.
                    val uuid = item.uuid
                    val title = item.title
                    val imageUrl = item.imageUrl

                    entries.add(
                        CuisineAutoCompleteEntry(
                            refUuid = uuid,
                            title = ViewTextString(title),
                            icon = imageUrl,
                            category = category,
                            tag = type,
                            searchTerm = searchTerm,
                            name = title,
                            position = nextIndex++,
                            searchRequestId = searchRequestId
                        )
                    )
                }

                else -> {}
            }
        }
    }
    return entries
}

/**
 * Counts the positions a group used: headers count 0, a collapsed entry counts its hidden rows and
 * any other row counts 1, so a header, 3 items and a collapsed entry of 2 give 5.
 */
private fun countUsedPositions(entries: List<AutoCompleteItem>): Int =
    entries.sumOf {
        when (it) {
            is HeaderAutoCompleteEntry -> 0
            is CollapsedAutoCompleteEntry -> it.hiddenSearchAutoCompleteEntries.size
            else -> 1
        }
    }
