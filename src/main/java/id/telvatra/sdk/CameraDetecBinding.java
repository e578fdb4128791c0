/*
 * Data binding for a camera detection layout that locates its views by ID, checks the included
 * logo layout, and attaches itself to the root view. A view model can be set, but no view reads
 * it, so executeBindings only clears the dirty flag and a rebind changes nothing on screen.
 */
package id.telvatra.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class CameraDetecBinding extends BaseLayoutBinding {

  /**
   * Maps each view ID to its slot in the array returned by mapBindings; slot 0 is the tagged root,
   * so these IDs start at 1.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
        sViewsWithIds.put(R.id.layout_custom_logo, 1);
        sViewsWithIds.put(R.id.camera_detec, 2);
        sViewsWithIds.put(R.id.previewView, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.blurredPreview, 5);
        sViewsWithIds.put(R.id.ivFaceAnimation, 6);
        sViewsWithIds.put(R.id.graphicOverlay, 7);
        sViewsWithIds.put(R.id.myCustomCanvasView, 8);
    }

  public CameraDetecBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 9 must exceed the highest slot in sViewsWithIds, here 8, or that view has
    // nowhere to go.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  public CameraDetecBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // binding the included logo layout checks that its required views are present
    if (bindings[1] != null) {
      LogoLayoutBinding.bind((View) bindings[1]);
    }
    ((RelativeLayout) bindings[0]).setTag(null);
    // Records this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
      // Only the cast runs: it throws ClassCastException for an object that is not a
      // FaceDetectionViewModel, while null passes.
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
  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before any
   * rebind runs.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
