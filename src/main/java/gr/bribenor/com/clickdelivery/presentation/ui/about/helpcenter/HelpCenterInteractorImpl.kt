/*
 * Requests a help center URL from the configuration use case for a view name and its query
 * parameters. It attaches a fixed core-version header and unwraps the returned Resource into a
 * plain String.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import resource.Resource

class HelpCenterInteractorImpl(private val configurationUseCase: ConfigurationUseCase) : HelpCenterInteractor {

    companion object {
        private const val HEADER_X_CORE_VERSION = "X-core-version"
    }

    override fun getTicket(view: String, params: Map<String, String>): Single<String> {
        return  configurationUseCase.getHelpCenterUrl(
            view,
            params,
            mapOf(HEADER_X_CORE_VERSION to "9.16.1"),
        )
            .map(HelpCenterTicketMapper)
    }

    private object HelpCenterTicketMapper: Function<Resource<*>, String> {

        override fun apply(it: Resource<*>): String {
            // Null data fails the Single through error(), and data that is not a String fails it
            // with a cast exception.
            return (it.data as String?) ?: error("")
        }
    }

}
