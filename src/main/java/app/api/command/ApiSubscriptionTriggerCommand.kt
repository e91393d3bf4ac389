/*
 * Converts a parsed subscription trigger into a domain TriggerCommand. The action string picks the
 * subscription type, and the optional event origin is carried along. Nested success and failure
 * commands are converted recursively, and any that convert to null are dropped.
 */
package app.api.command

import app.action.Action
import app.action.Command
import app.action.EmptyDomainCommand
import app.action.TriggerCommand
import app.action.TriggerType
import subscription.SubscriptionType

internal data class ApiSubscriptionTriggerCommand(
    private val action: String?,
    private val data: Data?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // Action, success and failure must all be present; if any one is null the result is null
        // rather than a partial command.
        return if (action == null || success == null || failure == null) {
            null
        } else {
            val type: Action.Subscription = when (action) {
                TriggerType.SUBSCRIPTION.value -> Action.Subscription(
                    SubscriptionType.SUBSCRIPTION,
                    data?.eventOrigin
                )

                TriggerType.QUICK_SUBSCRIPTION.value -> Action.Subscription(
                    SubscriptionType.QUICK_SUBSCRIPTION,
                    data?.eventOrigin
                )

                TriggerType.SUBSCRIPTION_RE_ENROLMENT.value -> Action.Subscription(
                    SubscriptionType.SUBSCRIPTION_RE_ENROLMENT,
                    data?.eventOrigin
                )

                TriggerType.SUBSCRIPTION_PLAN_MANAGEMENT.value -> Action.Subscription(
                    SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT,
                    data?.eventOrigin
                )


                else -> {
                    // An unrecognised action returns EmptyDomainCommand directly from the
                    // function, so the nested lists are never converted in that case.
                    return EmptyDomainCommand()
                }
            }
            TriggerCommand(
                success = success.mapNotNull { it.toDomainCommand() },
                failure = failure.mapNotNull { it.toDomainCommand() },
                action = type
            )
        }
    }

    /**
     * When Data is absent, eventOrigin is null in every branch, and the command is still built.
     */
    data class Data(val eventOrigin: String?)
}
