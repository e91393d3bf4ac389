/*
 * Two priority levels, each carrying its own name as a mutable string value.
 */
package app.search.model

enum class Priority(var value: String) {
    HIGH("HIGH"),
    LOW("LOW");
}
