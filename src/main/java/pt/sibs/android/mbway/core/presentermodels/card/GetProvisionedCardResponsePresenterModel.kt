/*
 * Response model for provisioned cards, built from a list of strings.
 */
package pt.sibs.android.mbway.core.presentermodels.card

class GetProvisionedCardResponsePresenterModel(list: List<String>)
