/*
 * Binds a layout holding a negative and a positive AppCompatButton inside a LinearLayout root, and
 * exposes both as typed fields. Both inflate variants pass the inflated root to bind, which can
 * also be called on an existing view. bind requires both buttons and reports the first missing one
 * by its resource name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class TransferActivityDetailsSolidButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This refers to the root view itself, not to a separate child, because bind assigns the cast
   * root to both this field and rootView.
   */
  @NonNull
  public final LinearLayout solidButtons;

  @NonNull
  public final AppCompatButton solidButtonsNegativeButton;

  @NonNull
  public final AppCompatButton solidButtonsPositiveButton;

  public TransferActivityDetailsSolidButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout solidButtons, @NonNull AppCompatButton solidButtonsNegativeButton,
      @NonNull AppCompatButton solidButtonsPositiveButton) {
    this.rootView = rootView;
    this.solidButtons = solidButtons;
    this.solidButtonsNegativeButton = solidButtonsNegativeButton;
    this.solidButtonsPositiveButton = solidButtonsPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferActivityDetailsSolidButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferActivityDetailsSolidButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_activity_details_solid_buttons, parent, false);
    // Attaching by hand after inflating with false keeps the returned root equal to the layout's
    // own root, which bind needs; with attachToRoot true the inflater would return the parent
    // instead. A true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferActivityDetailsSolidButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    LinearLayout solidButtons = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.ViewIds.solidButtons_negativeButton;
      AppCompatButton solidButtonsNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsNegativeButton == null) {
        break missingId;
      }

      id = R.ViewIds.solidButtons_positiveButton;
      AppCompatButton solidButtonsPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsPositiveButton == null) {
        break missingId;
      }

      return new TransferActivityDetailsSolidButtonsBinding((LinearLayout) rootView, solidButtons,
          solidButtonsNegativeButton, solidButtonsPositiveButton);
    }
    // If the negative button is found but the positive one is not, id holds
    // R.ViewIds.solidButtons_positiveButton, and that is the name the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
