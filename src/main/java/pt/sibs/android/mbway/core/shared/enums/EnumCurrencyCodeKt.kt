/*
 * Returns a currency's decimal places as the last digit of its code; null counts as EUR.
 */
@file:JvmName("EnumCurrencyCodeKt")

package pt.sibs.android.mbway.core.shared.enums

fun EnumCurrencyCode?.getDecimals(): Int = (this ?: EnumCurrencyCode.EUR).code % 10
