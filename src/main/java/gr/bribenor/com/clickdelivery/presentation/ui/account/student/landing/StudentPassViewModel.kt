/*
 * Loads the student pass through the use case and turns the result into a UiState that holds
 * either the mapped landing data or an error. Deletion is exposed as a Completable. Load failures
 * are logged by StudentPassErrorHandler before they reach the subscriber, and the mapper object
 * runs only on successful emissions. Nothing runs until a caller subscribes to the returned
 * streams.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing

import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import logging.Logger
import mapper.StudentPassViewModelMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import resource.Resource
import app.studentpass.StudentPass

class StudentPassViewModel(
    private val userUseCase: UserUseCase,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(UiState(Resource.Pending()))
    override val uiState: StateFlow<UiState> = _uiState

    /**
     * doOnError only logs the failure: the error still reaches the subscriber, and map is skipped
     * for it.
     */
    fun getStudentPassData(): Single<UiState> =
        userUseCase.getStudentPass()
            .doOnError(StudentPassErrorHandler)
            .map(VerificationToUiStateMapper)

    fun onRemoveStudentPass(): Completable =
        userUseCase.deleteStudentPass().ignoreElement()

    data class UiState(
        val verificationData: Resource<StudentPassDataModel>,
    )

    private object StudentPassErrorHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.logError(it, "Could not get student pass data")
        }
    }

    private object VerificationToUiStateMapper : Function<Resource<*>, UiState> {
        /**
         * Any payload that is not a StudentPass, including null, becomes an Error with the key
         * error_empty_data instead of a thrown exception.
         */
        override fun apply(it: Resource<*>): UiState =
            (it.data as? StudentPass)?.let { item ->
                UiState(
                    verificationData = Resource.Success(
                        data = StudentPassViewModelMapper.toViewModel(item),
                    ),
                )
            } ?: UiState(
                verificationData = Resource.Error("error_empty_data"),
            )
    }
}
