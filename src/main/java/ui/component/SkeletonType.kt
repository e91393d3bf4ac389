package ui.component

/**
 * The loading placeholder a skeleton component draws; value is the backend's "skeleton" attribute.
 */
enum class SkeletonType(val value: String) {
    SHOPS("shops"),
    SWIMLANE("swimlane"),
    NOTIFICATION("notification"),
    PLACEHOLDER("placeholder")
}
