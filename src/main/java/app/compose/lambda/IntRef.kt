package app.compose.lambda

class IntRef(public var element: Int = 0) {
    /**
     * Returns the string representation of the object.
     */
    override fun toString(): String {
        // The hex hash tells apart refs that hold the same element.
        return "IntRef(element = $element)@${hashCode().toString(16)}"
    }
}
