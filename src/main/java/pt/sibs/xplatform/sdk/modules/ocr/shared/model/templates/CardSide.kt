/*
 * Two values naming a card's front and back faces.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates

enum class CardSide {
    FRONT,
    BACK
}
