/*
 * Binds the id_camera_ui_container layout to typed fields for its close button, hologram image,
 * SurfaceView overlay and CameraX PreviewView. Both inflate overloads funnel into bind. bind looks
 * up each child in a fixed order and either builds a fully populated binding or throws a
 * NullPointerException naming the first ID it could not find. The root ConstraintLayout is exposed
 * twice, as rootView and as cameraUiContainer, and both fields hold the same object.
 */
package pt.sibs.xplatform.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.xplatform.R;

public final class IdCameraUiContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraCloseButton;

  /**
   * Same instance as rootView. bind takes it from the root itself rather than from a child lookup,
   * so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout cameraUiContainer;

  @NonNull
  public final ImageView hologram;

  @NonNull
  public final SurfaceView overlay;

  @NonNull
  public final PreviewView viewFinder;

  public IdCameraUiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraCloseButton, @NonNull ConstraintLayout cameraUiContainer,
      @NonNull ImageView hologram, @NonNull SurfaceView overlay,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraCloseButton = cameraCloseButton;
    this.cameraUiContainer = cameraUiContainer;
    this.hologram = hologram;
    this.overlay = overlay;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdCameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdCameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.id_camera_ui_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdCameraUiContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.camera_close_button;
      ImageButton cameraCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloseButton == null) {
        break missingId;
      }

      // This one gets no lookup and no null check: the root view itself is cast and used. It can
      // therefore never be the reported missing ID, and it fails only with a ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout cameraUiContainer = (ConstraintLayout) rootView;

      // The remaining lookups keep this order. If both hologram and view_finder were absent, the
      // message would name hologram.
      id = R.id.hologram;
      ImageView hologram = ViewBindings.findChildViewById(rootView, id);
      if (hologram == null) {
        break missingId;
      }

      id = R.id.overlay;
      SurfaceView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new IdCameraUiContainerBinding((ConstraintLayout) rootView, cameraCloseButton,
          cameraUiContainer, hologram, overlay, viewFinder);
    }
    // Runs only after a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
