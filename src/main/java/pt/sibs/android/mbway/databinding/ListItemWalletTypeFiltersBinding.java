/*
 * Binds the list_item_wallet_type_filters layout, a LinearLayout holding a separator and a wallet
 * text label, to typed fields. inflate builds the view tree and delegates to bind. bind resolves
 * both children by id and returns a binding only when both are present.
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
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ListItemWalletTypeFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomSeparatorH divider;

  @NonNull
  public final AppCompatTextView tvWallet;

  public ListItemWalletTypeFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSeparatorH divider, @NonNull AppCompatTextView tvWallet) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWalletTypeFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is returned unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWalletTypeFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_wallet_type_filters, parent, false);
    if (attachToParent) {
      // Adding the view here, instead of through inflate's attach flag, keeps root as the returned
      // view. Callers passing true need a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWalletTypeFiltersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      // Lookups run in field order, so when both views are absent the error names divider, the
      // first one checked.
      AppCompatTextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      return new ListItemWalletTypeFiltersBinding((LinearLayout) rootView, divider, tvWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
