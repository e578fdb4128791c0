/*
 * Data binding base for camera screens that keeps final references to nine views supplied by a
 * subclass constructor, which pulls them from its mapped binding array. It reserves no observable
 * field slots, so nothing held here is watched for changes.
 */
package id.telvatra.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import id.telvatra.sdk.mlkit.GraphicOverlay;
import id.telvatra.sdk.utils.CustomCanvasView;

public abstract class CameraBindingBase extends ViewDataBinding {

  public final AppCompatImageView blurredPreview;
  public final ImageView closeButton;
  public final RelativeLayout rootLayout;
  public final GraphicOverlay graphicOverlay;
  public final ImageView faceAnimationView;
  /**
   * Null when the layout has no included logo view; CameraScreenBinding passes null in that case.
   */
  public final LogoLayoutBinding logoBinding;
  public final CustomCanvasView canvasView;
  public final PreviewView previewView;
  public final LinearLayout topBarLayout;

  public CameraBindingBase(Object _bindingComponent, View _root
    , AppCompatImageView blurredPreview
    , ImageView closeButton
    , RelativeLayout rootLayout
    , GraphicOverlay graphicOverlay
    , ImageView faceAnimationView
    , LogoLayoutBinding logoBinding
    , CustomCanvasView canvasView
    , PreviewView previewView
    , LinearLayout topBarLayout
  ) {
    // Zero observable field slots: no field of this layout is registered for change callbacks.
    super(_bindingComponent, _root, 0);
    this.blurredPreview = blurredPreview;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.graphicOverlay = graphicOverlay;
    this.faceAnimationView = faceAnimationView;
    this.logoBinding = logoBinding;
    this.canvasView = canvasView;
    this.previewView = previewView;
    this.topBarLayout = topBarLayout;
  }

}
