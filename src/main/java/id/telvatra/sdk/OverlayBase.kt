/*
 * Abstract base holding a GraphicOverlay for its subclasses.
 */
package id.telvatra.sdk

import id.telvatra.sdk.mlkit.GraphicOverlay

internal abstract class OverlayBase(val overlay: GraphicOverlay)
