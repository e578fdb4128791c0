/*
 * Mutable request with two required flags; pin defaults to null, and the nullable touchIdFlag
 * defaults to false.
 */
package pt.sibs.android.mbway.core.presentermodels.paymentoptions

class PaymentOptionsRequestPresenterModel (var payWithoutPin: Boolean,
                                           var payWithLockedPhone: Boolean,
                                           var pin:String? = null,
                                           var touchIdFlag:Boolean? = false)
