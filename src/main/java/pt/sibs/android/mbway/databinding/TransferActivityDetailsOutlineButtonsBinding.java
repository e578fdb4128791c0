/*
 * Binds a layout whose LinearLayout root holds three IconButton children, and exposes them as
 * typed fields so callers avoid repeated view lookups. Both inflate methods end in bind, and bind
 * can also be handed a view that was inflated elsewhere. bind looks up each required button in a
 * fixed order and stops at the first one it cannot find, so a layout edit that drops or renames a
 * button fails when the binding is made rather than later, when the button is first used.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.IconButton;

public final class TransferActivityDetailsOutlineButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IconButton buttonCancel;

  @NonNull
  public final IconButton buttonReceipt;

  @NonNull
  public final IconButton buttonRemind;

  /**
   * This is the same object as rootView, because bind casts the root itself to fill it; no
   * separate container view is looked up for this field.
   */
  @NonNull
  public final LinearLayout outlineButtons;

  public TransferActivityDetailsOutlineButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton buttonCancel, @NonNull IconButton buttonReceipt,
      @NonNull IconButton buttonRemind, @NonNull LinearLayout outlineButtons) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonReceipt = buttonReceipt;
    this.buttonRemind = buttonRemind;
    this.outlineButtons = outlineButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferActivityDetailsOutlineButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferActivityDetailsOutlineButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout parameters are resolved against it;
    // attaching happens separately below, so a call with attachToParent true must supply a
    // non-null parent.
    View root = inflater.inflate(R.layout.transfer_activity_details_outline_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferActivityDetailsOutlineButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.buttonCancel;
      IconButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.ViewIds.buttonReceipt;
      IconButton buttonReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceipt == null) {
        break missingId;
      }

      id = R.ViewIds.buttonRemind;
      IconButton buttonRemind = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemind == null) {
        break missingId;
      }

      LinearLayout outlineButtons = (LinearLayout) rootView;

      return new TransferActivityDetailsOutlineButtonsBinding((LinearLayout) rootView, buttonCancel,
          buttonReceipt, buttonRemind, outlineButtons);
    }
    // Control reaches here only through a break, with id still set to the lookup that failed: if
    // buttonRemind is absent, both earlier buttons were found and the message ends with
    // buttonRemind's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
