package id.telvatra.sdk

import android.graphics.Bitmap
import id.telvatra.sdk.mlkit.GraphicOverlay

/**
 * A bitmap drawn on a GraphicOverlay, with that overlay's image-to-view matrix.
 */
internal class BitmapOverlayGraphic(overlay: GraphicOverlay, val bitmap: Bitmap) : OverlayBase(overlay)
