/*
 * Binds the single-contact summary layout, a LinearLayout root with two text views, to typed
 * fields. inflate creates the layout, optionally adds it to a parent, and passes the new root to
 * bind. bind looks up both text views and fails on the first one that is absent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class LayoutSummarySingleContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvContactPhoneNumber;

  @NonNull
  public final AppCompatTextView tvExtraInfo;

  public LayoutSummarySingleContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvContactPhoneNumber, @NonNull AppCompatTextView tvExtraInfo) {
    this.rootView = rootView;
    this.tvContactPhoneNumber = tvContactPhoneNumber;
    this.tvExtraInfo = tvExtraInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSummarySingleContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element are not applied and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSummarySingleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching is done by hand below so
    // that the inflated root, not parent, is what gets bound, which means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_summary_single_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSummarySingleContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContactPhoneNumber;
      AppCompatTextView tvContactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvExtraInfo;
      AppCompatTextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfo == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root of the
      // wrong type raises a ClassCastException.
      return new LayoutSummarySingleContactBinding((LinearLayout) rootView, tvContactPhoneNumber,
          tvExtraInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
