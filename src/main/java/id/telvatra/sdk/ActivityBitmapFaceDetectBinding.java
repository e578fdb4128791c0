/*
 * Binds the bitmap face-detect layout to a ProcessViewModel, showing the progress bar only while
 * the model's processing flag is true. Setting the model, a change of that flag and invalidateAll
 * each set a bit in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock, re-registers on the current processing field and applies the visibility.
 */
package id.telvatra.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.telvatra.sdk.mlkit.GraphicOverlay;

public final class ActivityBitmapFaceDetectBinding extends BaseBitmapFaceDetectBinding {
    /**
     * Bit 1 marks a processing change, bit 2 a new view model and bit 4 a full invalidation.
     * executeBindings acts when any of these low three bits (mask 7) is set.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.preview, 2);
        viewIdIndices.put(R.id.graphic_overlay, 3);
        viewIdIndices.put(R.id.btnPickImage, 4);
    }

    public ActivityBitmapFaceDetectBinding(DataBindingComponent bindingComponent, View root) {
        // Scans the view tree into a 5-slot array, indexed as in viewIdIndices, then hands it to
        // the main constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndices));
    }

    public ActivityBitmapFaceDetectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FloatingActionButton) bindings[4], (GraphicOverlay) bindings[3], (ImageView) bindings[2], (ProgressBar) bindings[1]);
        // Marks everything dirty for a moment; invalidateAll below narrows this to bit 4 and
        // schedules the first binding.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.progressBar.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds to any pending bits, and bit 4 alone still passes mask 7.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // variable id 1 is "viewModel"
        if (1 == variableId) {
            setViewModel((ProcessViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object instance, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the processing field registered in executeBindings.
                return onChangeViewModelProcessing((ObservableField) instance, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelProcessing(ObservableField<Boolean> viewModelProcessing, int fieldId) {
        // Field id 0 is the whole-object change that an ObservableField reports when its value is
        // set; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // id.telvatra.sdk.BaseBitmapFaceDetectBinding
    public void setViewModel(ProcessViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // variable id 1 is "viewModel"
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are read and cleared under the lock, a change arriving during this
            // pass sets fresh bits and triggers another pass.
            this.dirtyFlags = 0;
        }
        ProcessViewModel viewModel = this.viewModel;
        int processingVisibility = 0;
        if ((dirtyFlags & 7) != 0) {
            ObservableField<Boolean> processing = null;
            if (viewModel != null) {
                processing = viewModel.processing;
            }
            // Moves the listener to the current field, so a replaced view model stops driving this
            // view; a null field drops the listener.
            updateRegistration(0, processing);
            // A null model or a null flag unboxes to false, so with no view model the bar ends up
            // GONE (8).
            boolean processingGet = ViewDataBinding.safeUnbox(processing != null ? processing.get() : null);
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= processingGet ? 16L : 8L;
            }
            // hidden (GONE) while not processing
            if (!processingGet) {
                processingVisibility = 8;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.progressBar.setVisibility(processingVisibility);
        }
    }
}
