/*
 * Data binding for the simple result screen, with the same view IDs as DocumentResultBinding but
 * numbered differently; it hands eight views to ActivityBinding and binds no variables or
 * observables. Rebinding only clears the dirty flag.
 */
package id.telvatra.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

public final class SimpleResultBinding extends ActivityBinding {

  /**
   * Here btnTryAgain and tvClose take slots 7 and 8, ahead of the photo views, so the constructor
   * reads tvClose from 8 rather than 11.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
        sViewsWithIds.put(R.id.top_bar_layout, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.btnBlk, 4);
        sViewsWithIds.put(R.id.tvMessage, 5);
        sViewsWithIds.put(R.id.ivResultIdentity, 6);
        sViewsWithIds.put(R.id.btnTryAgain, 7);
        sViewsWithIds.put(R.id.tvClose, 8);
        sViewsWithIds.put(R.id.llDocumentAndUserPhoto, 9);
        sViewsWithIds.put(R.id.ivDocument, 10);
        sViewsWithIds.put(R.id.ivUserPhoto, 11);
    }

  public SimpleResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots cover the root at 0 and IDs 1 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  public SimpleResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Same argument order as DocumentResultBinding but with this table's indexes, e.g. ivUserPhoto
    // from slot 11 and llDocumentAndUserPhoto from slot 9.
    super(bindingComponent, root
        , (ImageView) bindings[2]
        , (AppCompatImageView) bindings[6]
        , (ShapeableImageView) bindings[11]
        , (LinearLayoutCompat) bindings[9]
        , (TextView) bindings[3]
        , (View) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        );
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
   * Starts as all ones and is replaced by 0x1 in the constructor.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
