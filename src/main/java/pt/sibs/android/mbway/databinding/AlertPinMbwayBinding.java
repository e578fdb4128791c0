/*
 * Binds the alert_pin_mbway layout to a holder of typed view references. Both inflate overloads
 * expand the layout without attaching it, add it to the parent only when asked, and then pass the
 * root to bind. bind looks up every required child by id and fails fast on the first one it cannot
 * find, so renaming or removing a child in the layout shows up at bind time instead of as a null
 * field later. The layout root also serves as layoutAlert, so the root has to be a RelativeLayout.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

/** Holds the views of the {@code alert_pin_mbway.xml} layout.
 */

public final class AlertPinMbwayBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; getRoot returns it, and it is the same object
   * as layoutAlert.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btBack;

  @NonNull
  public final ImageView ivPadlock;

  @NonNull
  public final RelativeLayout layoutAlert;

  @NonNull
  public final AppCompatTextView tvPinMbwayLine1;

  @NonNull
  public final AppCompatTextView tvPinMbwayLine2;

  public AlertPinMbwayBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btBack,
      @NonNull ImageView ivPadlock, @NonNull RelativeLayout layoutAlert,
      @NonNull AppCompatTextView tvPinMbwayLine1, @NonNull AppCompatTextView tvPinMbwayLine2) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.ivPadlock = ivPadlock;
    this.layoutAlert = layoutAlert;
    this.tvPinMbwayLine1 = tvPinMbwayLine1;
    this.tvPinMbwayLine2 = tvPinMbwayLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPinMbwayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view gets no layout params from a parent and stays
    // detached; the caller must add it somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPinMbwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the root's layout params can be resolved
    // against the parent while the add is done explicitly below; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.alert_pin_mbway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPinMbwayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, and id still holds the id that failed;
    // a full run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.ViewIds.bt_back;
      AppCompatButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.ViewIds.iv_padlock;
      ImageView ivPadlock = ViewBindings.findChildViewById(rootView, id);
      if (ivPadlock == null) {
        break missingId;
      }

      // layoutAlert is not looked up: the root view itself is used, so a root of another type
      // fails with ClassCastException rather than with the missing-view message.
      RelativeLayout layoutAlert = (RelativeLayout) rootView;

      id = R.ViewIds.tv_pin_mbway_line1;
      AppCompatTextView tvPinMbwayLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMbwayLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_pin_mbway_line2;
      AppCompatTextView tvPinMbwayLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMbwayLine2 == null) {
        break missingId;
      }

      return new AlertPinMbwayBinding((RelativeLayout) rootView, btBack, ivPadlock, layoutAlert,
          tvPinMbwayLine1, tvPinMbwayLine2);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, which is the form
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
