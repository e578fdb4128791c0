/*
 * Checks a lock code through one shared LockCodeInteractor and stores the try count. The Context
 * is injected in init the first time the object is used.
 */
package pt.sibs.android.mbway.core.shared

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractor
import pt.sibs.android.mbway.core.presentermodels.lockcode.LockCodeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.lockcode.LockCodeResponsePresenterModel

@Singleton
object LockCodeUtil {

    @set:Inject
    lateinit var context: Context

    val lockCodeInteractor: LockCodeInteractor = LockCodeInteractor()

    init {
        // If the app component is not built yet, !! throws here and the object fails to
        // initialise.
        Injector.getAppComponent()!!.inject(this)
    }

    fun validateLockCode(lockCode: String, callback: (Boolean, Int) -> Unit) {
        // A null isLockCodeCorrect counts as false and a null tryCount as 0, so the callback
        // always gets non-null values.
        lockCodeInteractor.getLockCodeValidation(LockCodeRequestPresenterModel().apply { this.lockCode = lockCode }) { response: LockCodeResponsePresenterModel ->
            callback(
                response.isLockCodeCorrect == true,
                response.tryCount ?: 0
            )
        }
    }

    fun saveTriesCount(count: Int) {
        lockCodeInteractor.saveTriesCount(count)
    }
}
