/*
 * Abstract binding holding the bitmap face-detect layout's pick-image button, graphic overlay,
 * preview image and progress bar, plus the ProcessViewModel that subclasses set through
 * setViewModel.
 */
package id.telvatra.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.telvatra.sdk.mlkit.GraphicOverlay;

public abstract class BaseBitmapFaceDetectBinding extends ViewDataBinding {
    public final FloatingActionButton pickImageButton;
    public final GraphicOverlay graphicOverlay;
    public final ImageView previewImage;
    public final ProgressBar progressBar;
    public ProcessViewModel viewModel;

    public abstract void setViewModel(ProcessViewModel processViewModel);

    public BaseBitmapFaceDetectBinding(Object obj, View view, FloatingActionButton floatingActionButton, GraphicOverlay graphicOverlay, ImageView imageView, ProgressBar progressBar) {
        // 1 is the number of observable fields the binding tracks; the subclass uses it to
        // register the processing field at local id 0.
        super(obj, view, 1);
        this.pickImageButton = floatingActionButton;
        this.graphicOverlay = graphicOverlay;
        this.previewImage = imageView;
        this.progressBar = progressBar;
    }
}
