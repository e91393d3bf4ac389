package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import io.reactivex.rxjava3.functions.Function
import app.optional.Optional
import resource.Resource

internal object UserStatisticsMapper : Function<Resource<*>, Optional> {

    override fun apply(result: Resource<*>): Optional {
        // Null data gives an empty Optional instead of an error.
        return Optional(result.data)
    }

}
