/*
 * Immutable single-flag value, exists, compared structurally as a data class.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model

data class RequiredRules(val exists: Boolean)
