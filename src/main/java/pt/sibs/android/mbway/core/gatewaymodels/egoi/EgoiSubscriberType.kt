/*
 * Lists the subscriber kinds, each holding its lowercase string value.
 */
package pt.sibs.android.mbway.core.gatewaymodels.egoi

enum class EgoiSubscriberType(val value: String) {
    CELLPHONE("cellphone"),
    EMAIL("email")
}
