/*
 * Wraps a receiver as a no-argument function reference to
 * TransferActivityDetailsContract.Presenter.goToFaq, so calling invoke forwards to that
 * presenter's goToFaq.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract

class TransferActivityDetailsActivitySetupToolbar1(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        TransferActivityDetailsContract.Presenter::class.java,
        "goToFaq",
        "goToFaq()V",
        0
    ),
    Function0<Any?> {
    override fun invoke(): Any? = callGoToFaq()

    /**
     * The cast throws ClassCastException if the receiver is not a Presenter.
     */
    fun callGoToFaq() = (receiver as TransferActivityDetailsContract.Presenter).goToFaq()
}
