/*
 * Mutable request in which only touchID is required; the four nullable strings default to null, so
 * callers may pass just the ones they need by name.
 */
package pt.sibs.android.mbway.core.presentermodels.payments

class FinancialOperationRequestPresenterModel(var pin: String? = null,var touchID:Boolean,
                                              var cardIDC:String? = null,
                                              var serviceOperationCode:String? = null,
                                              var merchantURL:String? = null)
