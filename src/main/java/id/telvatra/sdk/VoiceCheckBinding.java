/*
 * Binds a voice check layout to a CaptureViewModel, showing its titleText and subtitleText
 * LiveData in the two text views. setViewModel and LiveData changes set bits in mDirtyFlags and
 * ask for a rebind; executeBindings then takes and clears the bits under the lock, re-reads only
 * the LiveData whose bit or the viewModel or full-refresh bit is set, re-registers observers on
 * them, and writes only the matching text view.
 */
package id.telvatra.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VoiceCheckBinding extends VoiceRecordBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 3 to 12 of the 13-slot bindings array; slots 0 to 2 are the tagged
        // root, title and subtitle.
        sViewsWithIds.put(id.telvatra.sdk.R.id.top_bar_layout, 3);
        sViewsWithIds.put(id.telvatra.sdk.R.id.btnClose, 4);
        sViewsWithIds.put(id.telvatra.sdk.R.id.titleTextView, 5);
        sViewsWithIds.put(id.telvatra.sdk.R.id.btnBlk, 6);
        sViewsWithIds.put(id.telvatra.sdk.R.id.voice_check_layout, 7);
        sViewsWithIds.put(id.telvatra.sdk.R.id.voiceRecordButton, 8);
        sViewsWithIds.put(id.telvatra.sdk.R.id.buttonContainer, 9);
        sViewsWithIds.put(id.telvatra.sdk.R.id.timerCompose, 10);
        sViewsWithIds.put(id.telvatra.sdk.R.id.btnTryAgain, 11);
        sViewsWithIds.put(id.telvatra.sdk.R.id.btnContinue, 12);
    }

    public VoiceCheckBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public VoiceCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Slot numbers follow sViewsWithIds: 4 is btnClose, 12 btnContinue, 11 btnTryAgain, 10
        // timerCompose and 8 voiceRecordButton, while 1 and 2 are the tagged title and subtitle
        // views.
        super(bindingComponent, root, (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (id.telvatra.sdk.utils.view.VoiceRecordButtonView) bindings[8]
            );
        this.titleView.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Runs last so the all-ones initial flags become just 0x8, which every read mask includes.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            // Only id 1 is accepted; any other id returns false without storing anything, and an
            // object that is not a CaptureViewModel throws ClassCastException.
            setViewModel((CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable CaptureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both read masks, so a new model makes both texts re-read and
            // re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for titleText, 1 for
        // subtitleText.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText(fieldId);
            case 1 :
                // viewModel.subtitleText changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleText(int fieldId) {
        // Only fieldId 0 sets the flag; other ids return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing in one locked step means a change that arrives while the views are
        // written sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelSubtitleTextGetValue = null;
        CaptureViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelTitleTextGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1 and 0xe is 0x8 | 0x4 | 0x2. Example: only subtitleText
            // changes, so flags are 0x2; 0x2 & 0xd is 0 and the title is skipped, while 0x2 & 0xe
            // is 0x2 and only the subtitle is re-read and set.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.titleText;
                    }
                    // With a null model this registers null, dropping any earlier observer in slot
                    // 0, and the title text becomes null.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.subtitleText;
                    }
                    updateLiveDataRegistration(1, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.subtitleText.getValue()
                        viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                    }
            }
        }
        // Writes use the same masks as the reads, so a text view is set only in the pass that
        // re-read its value.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleTextGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleTextGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.subtitleText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
