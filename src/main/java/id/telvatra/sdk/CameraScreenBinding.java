/*
 * Data binding for the camera screen layout: it finds fourteen views by ID plus the root, hands
 * nine of them to CameraBindingBase, and binds the included logo layout when present. Setting the
 * view model only type-checks it, and executeBindings clears the dirty flag without touching any
 * view, so on-screen state comes from code that uses the exposed view fields.
 */
package id.telvatra.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;

import id.telvatra.sdk.mlkit.GraphicOverlay;
import id.telvatra.sdk.utils.CustomCanvasView;

public final class CameraScreenBinding extends CameraBindingBase {

  /**
   * These slot numbers are the indexes the constructor reads; changing one means changing the
   * matching cast below, e.g. btnClose at 3 becomes closeButton.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
        sViewsWithIds.put(R.id.layout_custom_logo, 1);
        sViewsWithIds.put(R.id.top_bar_layout, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.btnBlk, 5);
        sViewsWithIds.put(R.id.preview_graphic_root, 6);
        sViewsWithIds.put(R.id.previewView, 7);
        sViewsWithIds.put(R.id.videoView, 8);
        sViewsWithIds.put(R.id.blurredPreview, 9);
        sViewsWithIds.put(R.id.ivFaceAnimation, 10);
        sViewsWithIds.put(R.id.graphicOverlay, 11);
        sViewsWithIds.put(R.id.btnCameraSwitch, 12);
        sViewsWithIds.put(R.id.myCustomCanvasView, 13);
        sViewsWithIds.put(R.id.rvMessagePrediction, 14);
    }

  public CameraScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots: the root at 0 plus IDs 1 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  public CameraScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 yields a LogoLayoutBinding, which throws NullPointerException if the included layout
    // lacks its guideline or logo image; if slot 1 is empty, logoBinding is null.
    super(bindingComponent, root
        , (AppCompatImageView) bindings[9]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[0]
        , (GraphicOverlay) bindings[11]
        , (ImageView) bindings[10]
        , bindings[1] != null ? LogoLayoutBinding.bind((View) bindings[1]) : null
        , (CustomCanvasView) bindings[13]
        , (PreviewView) bindings[7]
        , (LinearLayout) bindings[2]
        );
    // rootLayout is slot 0, the tagged root, and its tag is cleared once it has been found.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Marks everything dirty with bit 1; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
            return true;
          }
          return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id 1: cameraProviderViewModel, not bound to any view
    if (1 == variableId) {
      // As in CameraDetecBinding, only the cast runs and the object is not stored.
      FaceDetectionViewModel cameraProviderViewModel = (FaceDetectionViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
