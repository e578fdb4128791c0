/*
 * Converts the presenter's bank authentication request into the repository's bank enrolment
 * request model.
 */
@file:JvmName("BankAuthRequestPresenterModelKt")

package pt.sibs.android.mbway.core.presentermodels.numberenrolment

import pt.sibs.android.mbway.repositories.sdk.models.createserviceinapp.BankEnrolmentRequestRepoModel

/**
 * Arguments are positional, so pin and token, both strings, would swap silently if the
 * constructor's parameter order changed.
 */
fun BankAuthRequestPresenterModel.asRepoModel(): BankEnrolmentRequestRepoModel =
    BankEnrolmentRequestRepoModel(pin, alias, aliasTypeCode, token)
