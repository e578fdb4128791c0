package pt.sibs.android.mbway.presentation.shared.compose

import androidx.lifecycle.ViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.presentation.shared.BaseRouter

open class BaseComposeViewModel(private val router: BaseComposeRouterContract) : ViewModel() {
    /**
     * The router for subclasses that keep no router of their own; one that declares its own
     * (private) router property reads that one instead.
     */
    protected val BaseComposeViewModel.router: BaseComposeRouterContract get() = router

    /**
     * Built during construction, so router.activity is read once, here. An activity that becomes
     * available later is not picked up.
     */
    val basePresenter = BasePresenter().apply {
        baseRouterInstance(this)
    }

    open fun navigateToBack() {
        router.navigateToBack()
    }

    val baseRouter get() = basePresenter.baseRouter

    // A missing activity leaves the presenter without a router; the failure is not rethrown.
    private fun baseRouterInstance(presenter: BasePresenter) = runCatching {
        val baseRouter = BaseRouter()
        baseRouter.activity = requireNotNull(router.activity)
        presenter.baseRouter = baseRouter
    }
}
