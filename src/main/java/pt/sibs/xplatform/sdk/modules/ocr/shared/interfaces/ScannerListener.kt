/*
 * Declares ScannerListener, an empty interface that DocumentAnalyser.analyse takes as a nullable
 * parameter.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces

/**
 * It has no members, so implementing it requires no methods.
 */
interface ScannerListener {}
