/*
 * Binds the withdrawal-and-ATM activity layout to typed view references. inflate creates the tree,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the bottom bar,
 * fragment container and two icon buttons in that order. The first missing one is reported by
 * resource name in a NullPointerException; otherwise the views go into a holder of final fields.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.IconButton;

public final class ActivityWithdrawalAndAtmBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the cast root view here.
   */
  @NonNull
  public final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout atmWithdrawalBottomBar;

  @NonNull
  public final FrameLayout atmWithdrawalFragmentContainer;

  @NonNull
  public final IconButton buttonATM;

  @NonNull
  public final IconButton buttonWithdrawal;

  /**
   * Same object as rootView_. The constructor stores its first argument in rootView_ and its last
   * in rootView, and bind passes the root view for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  public ActivityWithdrawalAndAtmBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout atmWithdrawalBottomBar,
      @NonNull FrameLayout atmWithdrawalFragmentContainer, @NonNull IconButton buttonATM,
      @NonNull IconButton buttonWithdrawal, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.atmWithdrawalBottomBar = atmWithdrawalBottomBar;
    this.atmWithdrawalFragmentContainer = atmWithdrawalFragmentContainer;
    this.buttonATM = buttonATM;
    this.buttonWithdrawal = buttonWithdrawal;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityWithdrawalAndAtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalAndAtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdrawal_and_atm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalAndAtmBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw with id still holding that lookup's ID.
    missingId: {
      id = R.ViewIds.atm_withdrawal_bottom_bar;
      LinearLayout atmWithdrawalBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (atmWithdrawalBottomBar == null) {
        break missingId;
      }

      id = R.ViewIds.atm_withdrawal_fragment_container;
      FrameLayout atmWithdrawalFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (atmWithdrawalFragmentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.buttonATM;
      IconButton buttonATM = ViewBindings.findChildViewById(rootView, id);
      if (buttonATM == null) {
        break missingId;
      }

      id = R.ViewIds.buttonWithdrawal;
      IconButton buttonWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithdrawal == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ActivityWithdrawalAndAtmBinding((RelativeLayout) rootView, atmWithdrawalBottomBar,
          atmWithdrawalFragmentContainer, buttonATM, buttonWithdrawal, rootView_);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
