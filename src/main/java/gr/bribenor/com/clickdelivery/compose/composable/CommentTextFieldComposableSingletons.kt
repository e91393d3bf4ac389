/*
 * Keeps nine fixed composable lambdas, each calling CommentTextField with a different mix of hint,
 * text, maxLines, maxCharacters and enabled. Each is built once, when the object is first used,
 * with its own fixed key and tracked set to false. Callers therefore get the same instance every
 * time instead of a new lambda on each composition.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

object CommentTextFieldComposableSingletons {
    val lambda1 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = 1332971142,
        tracked = false
    ) @Composable {
        // Text well within the 100-character limit, with five lines allowed.
        CommentTextField(
            hint = "Comment",
            text = "This is a sample comment.",
            maxLines = 5,
            maxCharacters = 100
        )
    }

    val lambda2 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = 1674372202,
        tracked = false
    ) @Composable {
        // The 45-character text already passes the 20-character limit when the field is first
        // drawn.
        CommentTextField(
            hint = "Comment",
            text = "This comment exceeds the max character limit.",
            maxCharacters = 20
        )
    }

    val lambda3 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = -1946397330,
        tracked = false
    ) @Composable {
        // Only maxLines is set here, so maxCharacters keeps its default.
        CommentTextField(
            hint = "Comment",
            text = "This is a multi-line comment preview.",
            maxLines = 4
        )
    }

    val lambda4 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = -567246673,
        tracked = false
    ) @Composable {
        // Passes enabled as false while the text is non-empty.
        CommentTextField(
            hint = "Comment",
            text = "This text field is disabled.",
            enabled = false
        )
    }

    val lambda5 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = -549859673,
        tracked = false
    ) @Composable {
        // Empty text with a custom hint, the only case that leaves every other parameter at its
        // default.
        CommentTextField(
            hint = "Leave your comment here...",
            text = ""
        )
    }

    val lambda6 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = 861160176,
        tracked = false
    ) @Composable {
        // Two concatenated string pieces form one text, shown with maxLines 4.
        CommentTextField(
            hint = "Comment",
            text = "This comment has multiple lines. It should only allow up " +
                    "to 3 lines to be displayed.",
            maxLines = 4
        )
    }

    val lambda7 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = 1399975616,
        tracked = false
    ) @Composable {
        // Same maxLines as lambda1, but maxCharacters is left at its default.
        CommentTextField(
            hint = "Comment",
            text = "This is a longer comment that should test the maxLines " +
                    "parameter by limiting it to 5 lines.",
            maxLines = 5
        )
    }

    val lambda8 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = 1364396604,
        tracked = false
    ) @Composable {
        // A long hint with empty text and maxLines 4, so only the hint has content.
        CommentTextField(
            hint = "This is a very long hint text to test overflow behavior and see " +
                    "how it wraps or gets truncated in the CommentTextField component.",
            text = "",
            maxLines = 4
        )
    }

    val lambda9 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = 370234212,
        tracked = false
    ) @Composable {
        // Pairs a long hint with non-empty text under maxLines 4.
        CommentTextField(
            hint = "This is a large hint text. It will not be visible when " +
                    "there is text entered in the field, but we are testing to ensure " +
                    "it behaves correctly.",
            text = "Testing overflow of the hint text.",
            maxLines = 4
        )
    }
}
