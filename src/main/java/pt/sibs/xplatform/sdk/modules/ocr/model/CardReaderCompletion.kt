/*
 * Pairs a state with results that default to null; both stay reassignable.
 */
package pt.sibs.xplatform.sdk.modules.ocr.model

data class CardReaderCompletion(var state: ResultState, var results: CardReaderResults? = null)
