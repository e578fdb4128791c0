/*
 * Mutable request whose five fields, including the approval flag, are all required and non-null,
 * with no defaults.
 */
package pt.sibs.android.mbway.core.presentermodels.payments

import pt.sibs.android.mbway.core.shared.InAppOperation

class RegisterFinancialOperationPresenterModel( var pin:String,  var touchID:Boolean,  var inAppOperation: InAppOperation,  var idc:String,  var isFinancialOperationApproved:Boolean)
