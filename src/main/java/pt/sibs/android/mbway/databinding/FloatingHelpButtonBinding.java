/*
 * Binds the floating_help_button layout by inflating it straight into a required parent, then
 * looking up an icon image view and a text view among that parent's children. The binding's root
 * is the parent itself, typed only as View. Unlike the other bindings, there is no overload that
 * inflates without a parent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class FloatingHelpButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivHelpIcon;

  @NonNull
  public final AppCompatTextView tvHelp;

  public FloatingHelpButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView ivHelpIcon,
      @NonNull AppCompatTextView tvHelp) {
    this.rootView = rootView;
    this.ivHelpIcon = ivHelpIcon;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingHelpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because the layout is added into it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind must search from
    // parent, not from a new root.
    inflater.inflate(R.layout.floating_help_button, parent);
    return bind(parent);
  }

  @NonNull
  public static FloatingHelpButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.ViewIds.iv_help_icon;
      AppCompatImageView ivHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpIcon == null) {
        break missingId;
      }

      id = R.ViewIds.tvHelp;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View.
      return new FloatingHelpButtonBinding(rootView, ivHelpIcon, tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
