package environment

/**
 * The backends the developer tools can switch the app to; value is the name the environment
 * drawer lists and matches the selection by.
 */
enum class Environment(val value: String) {
    STAGING("Staging"),
    RELEASE_CANDIDATE("Release candidate"),
    FC1("FC1"),
    FC2("FC2"),
    QC("QC"),
    GROWTH("Growth"),
}
