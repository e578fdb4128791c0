/*
 * Abstract data binding holding a root ConstraintLayout and a progress bar, with a settable view
 * model.
 */
package id.telvatra.sdk;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayLayoutBinding extends ViewDataBinding {

  public VerificationViewModel mViewModel;
  public final ConstraintLayout rootLayout;
  public final ProgressBar progressBar;

  public OverlayLayoutBinding(Object _bindingComponent, View _root
    , ConstraintLayout rootLayout
    , ProgressBar progressBar
  ) {
    // Three observable field slots are reserved for subclasses to register watched fields.
    super(_bindingComponent, _root, 3);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }

}
