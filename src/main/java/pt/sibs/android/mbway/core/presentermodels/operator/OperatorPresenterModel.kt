/*
 * Immutable value of six strings; as a data class it compares and copies by field values.
 */
package pt.sibs.android.mbway.core.presentermodels.operator

data class OperatorPresenterModel(val code: String, val name: String, val notes: String, val logoUrl: String, val logoListUrl: String, val notificationUrl: String)
