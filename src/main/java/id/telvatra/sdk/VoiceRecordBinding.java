/*
 * Abstract binding base holding the seven views a voice check layout exposes and the
 * CaptureViewModel variable; subclasses map the views and implement setViewModel.
 */
package id.telvatra.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class VoiceRecordBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton continueButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton tryAgainButton;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView timerView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final id.telvatra.sdk.utils.view.VoiceRecordButtonView voiceRecordButton;
    // variables
    public CaptureViewModel mViewModel;

    /**
     * Keeps the view references exactly as passed; none are checked for null here.
     */
    public VoiceRecordBinding(Object _bindingComponent, View _root, android.widget.ImageView closeButton, androidx.appcompat.widget.AppCompatButton continueButton, androidx.appcompat.widget.AppCompatImageButton tryAgainButton, android.widget.TextView titleView, androidx.compose.ui.platform.ComposeView timerView, android.widget.TextView subtitleView, id.telvatra.sdk.utils.view.VoiceRecordButtonView voiceRecordButton) {
        // 2 reserves observed-field slots 0 and 1, which VoiceCheckBinding uses for the title and
        // subtitle LiveData.
        super(_bindingComponent, _root, 2);
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.tryAgainButton = tryAgainButton;
        this.titleView = titleView;
        this.timerView = timerView;
        this.subtitleView = subtitleView;
        this.voiceRecordButton = voiceRecordButton;
    }
    /**
     * VoiceCheckBinding's version stores the model, sets its viewModel flag 0x4 and requests a
     * rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable CaptureViewModel ViewModel);
}
