package delegates

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import presenter.BasePresenter
import social.login.SocialLoginResult

/**
 * A social sign-in provider bound to its activity (held weakly): logInAsync gives the provider's
 * outcome, logOutAsync signs out of the provider.
 */
abstract class SocialDelegate(baseActivity: BaseActivity) : BasePresenter<BaseActivity>(baseActivity) {

    abstract fun logInAsync(): Single<SocialLoginResult>

    abstract fun logOutAsync(): Completable
}
