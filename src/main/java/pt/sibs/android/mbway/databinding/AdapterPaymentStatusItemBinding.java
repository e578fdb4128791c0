/*
 * Wraps the adapter_payment_status_item layout, whose FrameLayout root holds one CustomDetailRow,
 * so the row can be reached from a typed field. inflate builds the tree and passes it to bind.
 * bind requires the row and casts the root to FrameLayout, so a layout with another root type
 * fails with ClassCastException.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;

public final class AdapterPaymentStatusItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomDetailRow rowData;

  public AdapterPaymentStatusItemBinding(@NonNull FrameLayout rootView,
      @NonNull CustomDetailRow rowData) {
    this.rootView = rootView;
    this.rowData = rowData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens through addView below, so bind
    // receives the item root; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_payment_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentStatusItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, reaching the throw below means rowData was absent; id still
    // carries its ID for the message.
    missingId: {
      id = R.ViewIds.rowData;
      CustomDetailRow rowData = ViewBindings.findChildViewById(rootView, id);
      if (rowData == null) {
        break missingId;
      }

      return new AdapterPaymentStatusItemBinding((FrameLayout) rootView, rowData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
