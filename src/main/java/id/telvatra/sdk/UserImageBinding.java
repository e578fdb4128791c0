/*
 * Data binding for a user image screen that shows its loading indicator only while the view
 * model's busy flag is true. Setting the view model marks bit 1 dirty, and a change to the busy
 * ObservableField marks bit 0; either one leads to executeBindings, which re-reads busy, moves the
 * listener onto it and sets the indicator to VISIBLE or GONE.
 */
package id.telvatra.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public final class UserImageBinding extends RegulaProgressBinding {

  /**
   * Only the child views are listed; slots 0 and 1, the root and the progress bar, are found
   * through their layout tags instead.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
        sViewsWithIds.put(R.id.graphic_overlay, 2);
        sViewsWithIds.put(R.id.userImage, 3);
    }

  public UserImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  public UserImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RelativeLayout) bindings[0]
        , (ProgressBar) bindings[1]
        );
    // Both tagged views have their tags cleared once they have been found.
    this.rootLayout.setTag(null);
    this.loadingIndicator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 2 alone makes executeBindings read and apply everything.
        mDirtyFlags = 0x4L;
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
    // variable id 1: viewModel
    if (1 == variableId) {
      // Null is accepted; executeBindings then treats busy as false and hides the indicator.
      this.viewModel = (VerificationViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      // Tells observers of this binding that property 1 changed before the rebind is scheduled.
      notifyPropertyChanged(1);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the busy field registered by updateRegistration(0, ...) in
        // executeBindings.
        return onChangeViewModelBusy((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelBusy(ObservableField<Boolean> ViewModelBusy, int fieldId) {
    // field id 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      // Returning true makes the framework schedule a rebind for the new busy value.
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and reset under the lock, so a change arriving mid-bind sets fresh bits
      // and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VerificationViewModel viewModel = this.viewModel;
    int viewModelBusyGetValueViewVISIBLEViewGONE = 0;
    ObservableField<Boolean> viewModelBusy = null;
    boolean viewModelBusyGet = false;
    Boolean viewModelBusyGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.busy
                    viewModelBusy = viewModel.isBusy();
                }
                // Moves the change listener to the current busy field, or drops it when busy is
                // null, so later set calls on busy reach onFieldChange.
                updateRegistration(0, viewModelBusy);

                if (viewModelBusy != null) {
                    // read viewModel.busy.get()
                    viewModelBusyGetValue = viewModelBusy.get();
                }

                // read safeUnbox(viewModel.busy.get())
                viewModelBusyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBusyGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBusyGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read safeUnbox(viewModel.busy.get()) ? View.VISIBLE : View.GONE
                viewModelBusyGetValueViewVISIBLEViewGONE = ((viewModelBusyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {
            // Example: busy holding Boolean.TRUE gives VISIBLE, while a null view model, a null
            // busy field or a null value unboxes to false and gives GONE.
            this.loadingIndicator.setVisibility(viewModelBusyGetValueViewVISIBLEViewGONE);
    }
  }
  // bit 0: viewModel.busy, bit 1: viewModel, bit 2: full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
