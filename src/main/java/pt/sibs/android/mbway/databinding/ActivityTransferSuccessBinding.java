/*
 * Holds typed references to the views of the layout inflated from
 * R.layout.activity_transfer_success, so callers can reach each view without repeated lookups. A
 * caller either uses an inflate overload, which inflates the layout and passes the new tree to
 * bind, or calls bind directly on a tree it already has. bind looks up each required child by id
 * in a fixed order. It returns a fully populated binding, or throws naming the first id it could
 * not find. The outermost ConstraintLayout is exposed both as rootView and as
 * activityTransferLayout, because the layout's root is also one of its named views.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.BalanceInContextView;
import pt.sibs.android.mbway.mobileui.components.toastwebview.ToastWebView;

public final class ActivityTransferSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityTransferLayout, since bind uses the
   * passed root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityTransferLayout;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final BalanceInContextView availableBalanceViewTransfer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat successContainer;

  @NonNull
  public final ToastWebView toastWebViewSuccess;

  @NonNull
  public final AppCompatTextView tvP2pDonationContacts;

  @NonNull
  public final AppCompatTextView tvTransferSuccessDescription;

  @NonNull
  public final AppCompatTextView tvTransferSuccessTitle;

  public ActivityTransferSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTransferLayout, @NonNull LottieAnimationView animView,
      @NonNull BalanceInContextView availableBalanceViewTransfer, @NonNull AppCompatButton btn,
      @NonNull ImageView imageView, @NonNull LinearLayoutCompat successContainer,
      @NonNull ToastWebView toastWebViewSuccess, @NonNull AppCompatTextView tvP2pDonationContacts,
      @NonNull AppCompatTextView tvTransferSuccessDescription,
      @NonNull AppCompatTextView tvTransferSuccessTitle) {
    // The constructor stores each reference as given and checks none of them; bind is the path
    // that ensures every argument is non-null.
    this.rootView = rootView;
    this.activityTransferLayout = activityTransferLayout;
    this.animView = animView;
    this.availableBalanceViewTransfer = availableBalanceViewTransfer;
    this.btn = btn;
    this.imageView = imageView;
    this.successContainer = successContainer;
    this.toastWebViewSuccess = toastWebViewSuccess;
    this.tvP2pDonationContacts = tvP2pDonationContacts;
    this.tvTransferSuccessDescription = tvTransferSuccessDescription;
    this.tvTransferSuccessTitle = tvTransferSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return the layout's own root rather than
    // the parent, which is what bind needs. Passing parent still lets the root pick up layout
    // params from it.
    View root = inflater.inflate(R.layout.activity_transfer_success, parent, false);
    // Attachment is done by hand after inflation; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing the result. A break out of this labeled block
    // therefore leaves id holding the first missing view, which the code after the block reports.
    missingId: {
      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any child is searched.
      ConstraintLayout activityTransferLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.animView;
      // findChildViewById searches the views below rootView and yields null when none of them
      // carries the id.
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // Lookups run in this fixed order. For example, if both btn and imageView are absent, the
      // block exits at btn, and only btn is reported.
      id = R.ViewIds.availableBalanceViewTransfer;
      BalanceInContextView availableBalanceViewTransfer = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceViewTransfer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.ViewIds.successContainer;
      LinearLayoutCompat successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.ViewIds.toastWebViewSuccess;
      ToastWebView toastWebViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (toastWebViewSuccess == null) {
        break missingId;
      }

      id = R.ViewIds.tvP2pDonationContacts;
      AppCompatTextView tvP2pDonationContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvP2pDonationContacts == null) {
        break missingId;
      }

      id = R.ViewIds.tvTransferSuccessDescription;
      AppCompatTextView tvTransferSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSuccessDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvTransferSuccessTitle;
      AppCompatTextView tvTransferSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSuccessTitle == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeed, so the binding is never handed out
      // partly filled.
      return new ActivityTransferSuccessBinding((ConstraintLayout) rootView,
          activityTransferLayout, animView, availableBalanceViewTransfer, btn, imageView,
          successContainer, toastWebViewSuccess, tvP2pDonationContacts, tvTransferSuccessDescription,
          tvTransferSuccessTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, giving a
    // message such as "Missing required view with ID: package:id/btn". An id unknown to the
    // resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
