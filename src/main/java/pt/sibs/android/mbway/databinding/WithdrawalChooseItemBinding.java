/*
 * Binds the withdrawal choice item layout, whose root is a FrameLayout holding one required text
 * view, amountText. inflate builds the tree, attaches it to a parent only when asked, and then
 * calls bind. bind throws a NullPointerException that names the resource if amountText is missing.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class WithdrawalChooseItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatTextView amountText;

  public WithdrawalChooseItemBinding(FrameLayout rootView,
      AppCompatTextView amountText) {
    this.rootView = rootView;
    this.amountText = amountText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WithdrawalChooseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WithdrawalChooseItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent still supplies layout params; it is added by
    // hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.withdrawal_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WithdrawalChooseItemBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the failure path below can report which view was missing.
      id = R.ViewIds.amountText;

      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new WithdrawalChooseItemBinding((FrameLayout) rootView, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
