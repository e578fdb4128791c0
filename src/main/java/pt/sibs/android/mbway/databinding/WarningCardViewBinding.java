/*
 * Binds the warning card layout to typed view fields. The inflate methods build the view tree,
 * attach it to a parent if asked, and then always pass it to bind. bind finds the icon and the
 * text child by id and stores them with the root. The root LinearLayoutCompat is also stored as
 * the inner container. If a child is missing, bind throws a NullPointerException that names the
 * missing resource.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class WarningCardViewBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final LinearLayoutCompat warningCardViewInnerContainer;

  public final AppCompatImageView withdrawalInfoIcon;

  public final TextView withdrawalInfoTv;

  public WarningCardViewBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat warningCardViewInnerContainer,
      AppCompatImageView withdrawalInfoIcon, TextView withdrawalInfoTv) {
    this.rootView = rootView;
    this.warningCardViewInnerContainer = warningCardViewInnerContainer;
    this.withdrawalInfoIcon = withdrawalInfoIcon;
    this.withdrawalInfoTv = withdrawalInfoTv;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static WarningCardViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WarningCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent still supplies layout params;
    // when attachToParent is true the view is added afterwards by hand.
    View root = inflater.inflate(R.layout.warning_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WarningCardViewBinding bind(View rootView) {
    // The root itself serves as the inner container, so a root that is not a LinearLayoutCompat
    // fails here with a ClassCastException.
    LinearLayoutCompat warningCardViewInnerContainer = (LinearLayoutCompat) rootView;

    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first
    // missing view's id.
    missingId: {
      id = R.ViewIds.withdrawal_info_icon;
      AppCompatImageView withdrawalInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalInfoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawal_info_tv;
      TextView withdrawalInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalInfoTv == null) {
        break missingId;
      }

      return new WarningCardViewBinding((LinearLayoutCompat) rootView,
          warningCardViewInnerContainer, withdrawalInfoIcon, withdrawalInfoTv);
    }
    // Turns the numeric id of the missing view into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
