/*
 * Turns the ATM camera screen layout into typed view references. The inflate overloads build the
 * tree from R.layout.activity_use_atmcamera and hand its root to bind. bind keeps the root twice,
 * as rootView and as qrContainer, and finds useATMqrcodeContainer beneath it. If the view tree
 * already exists, call bind directly.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityUseAtmcameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout qrContainer;

  @NonNull
  public final FrameLayout useATMqrcodeContainer;

  public ActivityUseAtmcameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout qrContainer, @NonNull FrameLayout useATMqrcodeContainer) {
    this.rootView = rootView;
    this.qrContainer = qrContainer;
    this.useATMqrcodeContainer = useATMqrcodeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseAtmcameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseAtmcameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it, and attaching is done
    // on the next line instead. A null parent is fine while attachToParent is false, but with
    // true, addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_use_atmcamera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseAtmcameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    ConstraintLayout qrContainer = (ConstraintLayout) rootView;

    // id holds the resource ID of the last lookup tried, so the code after the labeled block can
    // name the view that was not found. The root cast above runs first, so a root that is not a
    // ConstraintLayout fails with ClassCastException before any lookup.
    int id;
    missingId: {
      id = R.ViewIds.useATMqrcodeContainer;
      FrameLayout useATMqrcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (useATMqrcodeContainer == null) {
        break missingId;
      }

      return new ActivityUseAtmcameraBinding((ConstraintLayout) rootView, qrContainer,
          useATMqrcodeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
