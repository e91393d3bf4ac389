/*
 * A named boolean value whose equality, hashing and string form depend only on its name and value.
 */
package app.gatekeeper

class GateKeeper(
    val name: String,
    val value: Boolean
) {
    /**
     * Two instances are equal only when both name and value match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GateKeeper) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Hashes the name, then folds in 1 or 0 for the value. Equal keepers always hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (if (value) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GateKeeper(name=$name, value=$value)"
    }

}
