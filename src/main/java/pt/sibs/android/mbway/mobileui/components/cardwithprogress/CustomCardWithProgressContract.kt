/*
 * Declares the one call through which an implementer receives these field values.
 */
package pt.sibs.android.mbway.mobileui.components.cardwithprogress

interface CustomCardWithProgressContract {
    fun setFields(componentFields: CustomCardWithProgressComponentFields)
}
