/*
 * Collects typed references to the views of the activity_donation_success layout, whose root is a
 * ConstraintLayout. inflate creates the view tree from the layout resource and passes it to bind,
 * and bind can also be given a tree inflated elsewhere. bind casts the root, then resolves each
 * required child by id in a fixed order and throws with the resource name of the first one
 * missing. A returned binding therefore has every field filled. The root is stored twice, as
 * rootView and activityDonationSuccessRoot.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.BalanceInContextView;

public final class ActivityDonationSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout activityDonationSuccessRoot;

  /**
   * A Lottie animation view, looked up by id like the other children; this binding only holds the
   * reference.
   */
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final BalanceInContextView availableBalanceViewDonations;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView receiptButtonLabel;

  @NonNull
  public final LinearLayout receiptButtonLayout;

  @NonNull
  public final LinearLayout successContainer;

  @NonNull
  public final AppCompatTextView tvDonationSuccessDescription;

  @NonNull
  public final AppCompatTextView tvDonationSuccessTitle;

  public ActivityDonationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDonationSuccessRoot,
      @NonNull LottieAnimationView animView,
      @NonNull BalanceInContextView availableBalanceViewDonations,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btn,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView receiptButtonLabel,
      @NonNull LinearLayout receiptButtonLayout, @NonNull LinearLayout successContainer,
      @NonNull AppCompatTextView tvDonationSuccessDescription,
      @NonNull AppCompatTextView tvDonationSuccessTitle) {
    this.rootView = rootView;
    this.activityDonationSuccessRoot = activityDonationSuccessRoot;
    this.animView = animView;
    this.availableBalanceViewDonations = availableBalanceViewDonations;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.imageView = imageView;
    this.receiptButtonLabel = receiptButtonLabel;
    this.receiptButtonLayout = receiptButtonLayout;
    this.successContainer = successContainer;
    this.tvDonationSuccessDescription = tvDonationSuccessDescription;
    this.tvDonationSuccessTitle = tvDonationSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attaching off, so the returned root has no parent layout params
   * and is not added anywhere.
   */
  @NonNull
  public static ActivityDonationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout root; when attachToParent is
    // true it is added to parent next, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_donation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten required children in declaration order, from animView to
   * tvDonationSuccessTitle. Example: if animView, availableBalanceViewDonations and
   * bottomContainer are found but btn is not, id holds R.ViewIds.btn at the break and the
   * remaining six lookups are skipped.
   */
  @NonNull
  public static ActivityDonationSuccessBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // is looked up.
      ConstraintLayout activityDonationSuccessRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.ViewIds.availableBalanceViewDonations;
      // The generic return of findChildViewById is narrowed to BalanceInContextView at this
      // assignment; a view of another class with this id would throw ClassCastException.
      BalanceInContextView availableBalanceViewDonations = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceViewDonations == null) {
        break missingId;
      }

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.ViewIds.receiptButtonLabel;
      AppCompatTextView receiptButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiptButtonLabel == null) {
        break missingId;
      }

      id = R.ViewIds.receiptButtonLayout;
      LinearLayout receiptButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptButtonLayout == null) {
        break missingId;
      }

      id = R.ViewIds.successContainer;
      LinearLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvDonationSuccessDescription;
      AppCompatTextView tvDonationSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationSuccessDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvDonationSuccessTitle;
      AppCompatTextView tvDonationSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationSuccessTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast again, so rootView and
      // activityDonationSuccessRoot are the same object.
      return new ActivityDonationSuccessBinding((ConstraintLayout) rootView,
          activityDonationSuccessRoot, animView, availableBalanceViewDonations, bottomContainer,
          btn, imageView, receiptButtonLabel, receiptButtonLayout, successContainer,
          tvDonationSuccessDescription, tvDonationSuccessTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
