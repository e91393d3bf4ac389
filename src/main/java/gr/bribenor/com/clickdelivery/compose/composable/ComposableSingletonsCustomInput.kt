/*
 * Keeps five fixed composable lambdas that each render CustomInput with a different mix of hint,
 * text, error message and input type, covering the TEXT, PASSWORD and DROP_DOWN variants.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

object ComposableSingletonsCustomInputKt {
    internal val lambda_1: @Composable () -> Unit = {
        CustomInput(
            hint = "",
            text = "input text",
            inputType = InputType.TEXT
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        CustomInput(
            hint = "hint",
            text = "",
            inputType = InputType.TEXT
        )
    }

    /**
     * Same shape as lambda_1, with the input type switched to PASSWORD.
     */
    internal val lambda_3: @Composable () -> Unit = {
        CustomInput(
            hint = "",
            text = "password",
            inputType = InputType.PASSWORD
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        CustomInput(
            hint = "",
            text = "drop down",
            inputType = InputType.DROP_DOWN
        )
    }

    /**
     * Only this lambda passes errorMessage; the other four leave it at CustomInput's default
     * value.
     */
    internal val lambda_5: @Composable () -> Unit = {
        CustomInput(
            hint = "",
            text = "some text",
            errorMessage = "Error message",
            inputType = InputType.TEXT
        )
    }
}
