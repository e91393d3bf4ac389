package app.cart3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface CartModels : Parcelable {

    /**
     * Nested types implement Parcelable directly; they are not CartModels subtypes.
     */
    @Parcelize
    data class Message(
        val text: String,
        val icon: String?
    ) : Parcelable

    @Parcelize
    data class State(
        var canBeCopied: Boolean = false
    ) : Parcelable
}
