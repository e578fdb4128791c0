/*
 * Binds a layout whose root is a ConstraintLayout holding the previewView and graphicOverlay
 * views, with no view model variable and no observed fields. Pending work is a single bit in
 * dirtyFlags: invalidateAll sets it and asks for a rebind, and executeBindings clears it, which is
 * all a rebind does here.
 */
package id.telvatra.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CameraPreviewBinding extends BaseViewBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the views with these ids in slots 1 and 2 of the 3-slot bindings array;
        // slot 0 is the tagged root.
        sViewsWithIds.put(R.id.previewView, 1);
        sViewsWithIds.put(R.id.graphicOverlay, 2);
    }

    public CameraPreviewBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public CameraPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones; this replaces it with 0x1, the only mapped flag,
                // so hasPendingBindings stays true until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered through updateRegistration, so there is no field change
        // to react to.
        return false;
    }

        @Override
        public final void executeBindings() {
            synchronized(this) {
                this.dirtyFlags = 0;
            }
        }
        // dirty flag
        public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
