/*
 * Binds the add-card screen: a RelativeLayout root, a bottom LinearLayout, a button, the card
 * number and expiration date inputs, and a terms text view. Callers inflate through inflate or
 * hand an inflated root to bind. bind looks the five children up in a fixed order, and the first
 * one missing makes it throw a NullPointerException carrying that id's resource name, so each
 * field of a returned binding refers to a real view.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CardNumberInput;
import pt.sibs.android.mbway.mobileui.components.expirationdateinput.ExpirationDateInput;

public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final RelativeLayout activityAddCardRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  /**
   * A CardNumberInput component, so the view at its id must be of that class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CardNumberInput etCardNumber;

  @NonNull
  public final ExpirationDateInput etExpirationDate;

  @NonNull
  public final AppCompatTextView tvTermsAndConditions;

  public ActivityAddCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAddCardRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btn, @NonNull CardNumberInput etCardNumber,
      @NonNull ExpirationDateInput etExpirationDate,
      @NonNull AppCompatTextView tvTermsAndConditions) {
    this.rootView = rootView;
    this.activityAddCardRoot = activityAddCardRoot;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.etCardNumber = etCardNumber;
    this.etExpirationDate = etExpirationDate;
    this.tvTermsAndConditions = tvTermsAndConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated detached and without a container's layout params.
   */
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the attach below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException first.
      RelativeLayout activityAddCardRoot = (RelativeLayout) rootView;

      // The field bottomContainer is filled from the id named bottom_container, so the layout must
      // keep that id name for this lookup to succeed.
      id = R.ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.etCardNumber;
      CardNumberInput etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.ViewIds.etExpirationDate;
      ExpirationDateInput etExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (etExpirationDate == null) {
        break missingId;
      }

      id = R.ViewIds.tvTermsAndConditions;
      AppCompatTextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so none of the arguments is null here.
      return new ActivityAddCardBinding((RelativeLayout) rootView, activityAddCardRoot,
          bottomContainer, btn, etCardNumber, etExpirationDate, tvTermsAndConditions);
    }
    // id still holds the first failed lookup, for example the expiration date input's id if only
    // that view is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
