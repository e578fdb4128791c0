/*
 * Binds the card confirmation layout: a RelativeLayout root holding a button, a SecretCodeInput, a
 * bottom LinearLayout and two text views. The inflate overloads create the root and hand it to
 * bind, which casts it, looks up the five children in order and builds an immutable holder. A
 * caller that already has the inflated view can call bind directly.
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
import pt.sibs.android.mbway.mobileui.components.SecretCodeInput;

public final class ActivityConfirmCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set by bind to the same object as rootView, since the layout's root is itself the view this
   * field names.
   */
  @NonNull
  public final RelativeLayout activityConfirmCardRoot;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final SecretCodeInput etInputLastDigits;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final AppCompatTextView tvConfirmationInfo;

  @NonNull
  public final AppCompatTextView tvTermsLinks;

  public ActivityConfirmCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityConfirmCardRoot, @NonNull AppCompatButton btn,
      @NonNull SecretCodeInput etInputLastDigits, @NonNull LinearLayout llBottomContainer,
      @NonNull AppCompatTextView tvConfirmationInfo, @NonNull AppCompatTextView tvTermsLinks) {
    this.rootView = rootView;
    this.activityConfirmCardRoot = activityConfirmCardRoot;
    this.btn = btn;
    this.etInputLastDigits = etInputLastDigits;
    this.llBottomContainer = llBottomContainer;
    this.tvConfirmationInfo = tvConfirmationInfo;
    this.tvTermsLinks = tvTermsLinks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the layout params while this method
    // decides attachment; attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_confirm_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child
      // lookup.
      RelativeLayout activityConfirmCardRoot = (RelativeLayout) rootView;

      // Each lookup first stores its id, so a break leaves id pointing at the first absent view;
      // if btn is found but etInputLastDigits is not, the message names etInputLastDigits and no
      // later lookup runs.
      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.etInputLastDigits;
      SecretCodeInput etInputLastDigits = ViewBindings.findChildViewById(rootView, id);
      if (etInputLastDigits == null) {
        break missingId;
      }

      id = R.ViewIds.llBottomContainer;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvConfirmationInfo;
      AppCompatTextView tvConfirmationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tvTermsLinks;
      AppCompatTextView tvTermsLinks = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsLinks == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, filling both rootView and activityConfirmCardRoot
      // with the one view.
      return new ActivityConfirmCardBinding((RelativeLayout) rootView, activityConfirmCardRoot, btn,
          etInputLastDigits, llBottomContainer, tvConfirmationInfo, tvTermsLinks);
    }
    // Only reached through a break; the resource name makes the error readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
