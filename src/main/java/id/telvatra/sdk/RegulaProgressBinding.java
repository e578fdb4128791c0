/*
 * Abstract binding for a progress layout, holding its root RelativeLayout and loading indicator
 * plus a VerificationViewModel field.
 */
package id.telvatra.sdk;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RegulaProgressBinding extends ViewDataBinding {
    public final ProgressBar loadingIndicator;
    public final RelativeLayout rootLayout;
    public VerificationViewModel viewModel;

    public RegulaProgressBinding(Object obj, View view, RelativeLayout relativeLayout, ProgressBar progressBar) {
        // One observable field is reserved for subclasses to register.
        super(obj, view, 1);
        this.rootLayout = relativeLayout;
        this.loadingIndicator = progressBar;
    }
}
