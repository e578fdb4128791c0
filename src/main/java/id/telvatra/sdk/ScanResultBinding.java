/*
 * Each trigger marks bits and requests a rebind: setVariable for the model, onFieldChange for a
 * change in one of the three observed fields, invalidateAll for a full refresh. executeBindings
 * then takes and clears the bits under the lock, re-reads and re-registers only the fields the
 * bits call for, and sets visibility only on their views: completed on the scroll view, failed on
 * the error layout and busy on the progress bar. A true value means VISIBLE, and false or a
 * missing value means GONE.
 */
package id.telvatra.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Drives the visibility of the result scroll view, the error layout and the progress bar from
 * three observable Boolean fields of VerificationViewModel. Pending work is tracked as bits in
 * mDirtyFlags; see the flag mapping at the end of the class.
 */
public final class ScanResultBinding extends OverlayLayoutBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 8 of the 9-slot bindings array hold these views; slots 0 to 3 are the tagged
        // root, progress bar, scroll view and error layout.
        sViewsWithIds.put(id.telvatra.sdk.R.id.graphic_overlay, 4);
        sViewsWithIds.put(id.telvatra.sdk.R.id.viewPhoto, 5);
        sViewsWithIds.put(id.telvatra.sdk.R.id.txtResult, 6);
        sViewsWithIds.put(id.telvatra.sdk.R.id.txtLog, 7);
        sViewsWithIds.put(id.telvatra.sdk.R.id.image_nfc, 8);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;

    public ScanResultBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public ScanResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Slots 0 and 1 go to the superclass, which exposes them as rootLayout and progressBar.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Runs last so the all-ones initial flags are replaced by 0x10 alone, which every read
        // mask includes, making the first pass read all three fields.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; another id returns false and leaves mViewModel as it was, and an
        // object of another type throws ClassCastException.
        if (1 == variableId) {
            this.mViewModel = (VerificationViewModel) variable;
            synchronized(this) {
                // 0x8 is in all three read masks, so a new model makes the next pass re-read and
                // re-register every field.
                mDirtyFlags |= 0x8L;
            }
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
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for failed, 1
        // for busy, 2 for completed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFailed(fieldId);
            case 1 :
                return onChangeViewModelBusy(fieldId);
            case 2 :
                // viewModel.completed changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeViewModelFailed(int fieldId) {
        // Only fieldId 0 sets the flag; any other id returns false and leaves the flags as they
        // were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBusy(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing in one locked step keeps a change that arrives during the pass as a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFailedGet = false;
        int viewModelFailedViewVISIBLEViewGONE = 0;
        boolean viewModelBusyGet = false;
        int viewModelBusyViewVISIBLEViewGONE = 0;
        boolean viewModelCompletedGet = false;
        int viewModelCompletedViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFailed = null;
        VerificationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBusy = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCompleted = null;

        // 0x1f covers all five flags; with none set, every mask below is also 0 and the pass
        // writes nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1. Example: busy changes, so onChangeViewModelBusy sets 0x2;
            // 0x2 & 0x19 and 0x2 & 0x1c are both 0, so only the busy branch runs and only the
            // progress bar's visibility is set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.failed
                        viewModelFailed = viewModel.isFailed();
                    }
                    // With a null model this registers null in slot 0, dropping any earlier
                    // listener, and safeUnbox turns the missing value into false, so the error
                    // layout becomes GONE.
                    updateRegistration(0, viewModelFailed);


                    // read viewModel.failed.get()
                    viewModelFailedGet = safeUnbox(viewModelFailed != null ? viewModelFailed.get() : null);
                // 0x400 and 0x200 record true or false on the local copy only; they never reach
                // mDirtyFlags.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelFailedGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.failed.get() ? View.VISIBLE : View.GONE
                    viewModelFailedViewVISIBLEViewGONE = ((viewModelFailedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1a is 0x10 | 0x8 | 0x2, the flags that can change busy.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.busy
                        viewModelBusy = viewModel.isBusy();
                    }
                    updateRegistration(1, viewModelBusy);


                    // read viewModel.busy.get()
                    viewModelBusyGet = safeUnbox(viewModelBusy != null ? viewModelBusy.get() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelBusyGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.busy.get() ? View.VISIBLE : View.GONE
                    viewModelBusyViewVISIBLEViewGONE = ((viewModelBusyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1c is 0x10 | 0x8 | 0x4, the flags that can change completed.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.completed
                        viewModelCompleted = viewModel.isCompleted();
                    }
                    updateRegistration(2, viewModelCompleted);


                    // read viewModel.completed.get()
                    viewModelCompletedGet = safeUnbox(viewModelCompleted != null ? viewModelCompleted.get() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelCompletedGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.completed.get() ? View.VISIBLE : View.GONE
                    viewModelCompletedViewVISIBLEViewGONE = ((viewModelCompletedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each visibility write uses its field's read mask, so a view is touched only in a pass
        // that computed a value for it.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView2.setVisibility(viewModelCompletedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView3.setVisibility(viewModelFailedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressBar.setVisibility(viewModelBusyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.failed
        flag 1 (0x2L): viewModel.busy
        flag 2 (0x4L): viewModel.completed
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
