/*
 * Wraps the activity_paid layout in an object whose final fields point at its views. inflate
 * creates the tree and passes the root to bind, which resolves nineteen children by ID in a fixed
 * order, reuses the root itself as activityPaidRoot, and calls the constructor only once all are
 * found. The object keeps no state beyond these references, and getRoot exposes the top-level
 * ConstraintLayout. A layout lacking any listed ID makes bind throw with the name of the first
 * missing one.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.BalanceInContextView;
import pt.sibs.android.mbway.mobileui.components.CustomBanner;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV;
import pt.sibs.android.mbway.mobileui.components.IconButton;
import pt.sibs.android.mbway.mobileui.components.toastwebview.ToastWebView;

public final class ActivityPaidBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance as activityPaidRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout acceleratorButtonsContainer;

  @NonNull
  public final CustomBanner activateDigitalReceiptBanner;

  /**
   * Not found by ID: bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout activityPaidRoot;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final BalanceInContextView availableBalanceView;

  @NonNull
  public final AppCompatButton btPaymentClose;

  @NonNull
  public final IconButton buttonBillSplit;

  @NonNull
  public final IconButton buttonRequestMoney;

  /**
   * Guidelines are required like any other view. Removing one from the layout makes bind fail even
   * though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout mediaLayout;

  @NonNull
  public final AppCompatTextView paymentSuccessSubtitle;

  @NonNull
  public final AppCompatTextView paymentSuccessTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout redirectProgress;

  @NonNull
  public final AppCompatTextView returnText;

  @NonNull
  public final CustomSeparatorV separatorAccelerator;

  @NonNull
  public final ConstraintLayout successContainer;

  @NonNull
  public final ToastWebView webViewChallenge;

  /**
   * Only assigns fields. All existence checks happen in bind, so direct callers are responsible
   * for passing real views from one tree.
   */
  public ActivityPaidBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceleratorButtonsContainer,
      @NonNull CustomBanner activateDigitalReceiptBanner,
      @NonNull ConstraintLayout activityPaidRoot, @NonNull LottieAnimationView animView,
      @NonNull BalanceInContextView availableBalanceView, @NonNull AppCompatButton btPaymentClose,
      @NonNull IconButton buttonBillSplit, @NonNull IconButton buttonRequestMoney,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout mediaLayout,
      @NonNull AppCompatTextView paymentSuccessSubtitle,
      @NonNull AppCompatTextView paymentSuccessTitle, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout redirectProgress, @NonNull AppCompatTextView returnText,
      @NonNull CustomSeparatorV separatorAccelerator,
      @NonNull ConstraintLayout successContainer, @NonNull ToastWebView webViewChallenge) {
    this.rootView = rootView;
    this.acceleratorButtonsContainer = acceleratorButtonsContainer;
    this.activateDigitalReceiptBanner = activateDigitalReceiptBanner;
    this.activityPaidRoot = activityPaidRoot;
    this.animView = animView;
    this.availableBalanceView = availableBalanceView;
    this.btPaymentClose = btPaymentClose;
    this.buttonBillSplit = buttonBillSplit;
    this.buttonRequestMoney = buttonRequestMoney;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivIcon = ivIcon;
    this.mediaLayout = mediaLayout;
    this.paymentSuccessSubtitle = paymentSuccessSubtitle;
    this.paymentSuccessTitle = paymentSuccessTitle;
    this.progressBar = progressBar;
    this.redirectProgress = redirectProgress;
    this.returnText = returnText;
    this.separatorAccelerator = separatorAccelerator;
    this.successContainer = successContainer;
    this.webViewChallenge = webViewChallenge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the result is a detached tree that
    // the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Passing false keeps inflate from
    // adding the view, which would make it return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_paid, parent, false);
    // addView is called on parent, so attachToParent true with a null parent fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaidBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error code
    // below with id unchanged.
    missingId: {
      id = R.ViewIds.acceleratorButtonsContainer;
      LinearLayout acceleratorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceleratorButtonsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.activateDigitalReceiptBanner;
      CustomBanner activateDigitalReceiptBanner = ViewBindings.findChildViewById(rootView, id);
      if (activateDigitalReceiptBanner == null) {
        break missingId;
      }

      // The cast comes after two lookups. If the root is not a ConstraintLayout this throws
      // ClassCastException, but a missing acceleratorButtonsContainer or
      // activateDigitalReceiptBanner is reported first.
      ConstraintLayout activityPaidRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.animView;
      // LottieAnimationView comes from the Lottie library. The lookup returns it typed by
      // inference, and nothing is checked here beyond null.
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.ViewIds.availableBalanceView;
      BalanceInContextView availableBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceView == null) {
        break missingId;
      }

      id = R.ViewIds.bt_payment_close;
      AppCompatButton btPaymentClose = ViewBindings.findChildViewById(rootView, id);
      if (btPaymentClose == null) {
        break missingId;
      }

      id = R.ViewIds.buttonBillSplit;
      IconButton buttonBillSplit = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillSplit == null) {
        break missingId;
      }

      id = R.ViewIds.buttonRequestMoney;
      IconButton buttonRequestMoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestMoney == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      // The lookup order decides which ID is reported when several are missing. With both
      // guidelines absent, only guidelineLeft appears in the message.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewIds.mediaLayout;
      ConstraintLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.ViewIds.paymentSuccessSubtitle;
      AppCompatTextView paymentSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.paymentSuccessTitle;
      AppCompatTextView paymentSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessTitle == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.redirect_progress;
      ConstraintLayout redirectProgress = ViewBindings.findChildViewById(rootView, id);
      if (redirectProgress == null) {
        break missingId;
      }

      id = R.ViewIds.return_text;
      AppCompatTextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      id = R.ViewIds.separatorAccelerator;
      CustomSeparatorV separatorAccelerator = ViewBindings.findChildViewById(rootView, id);
      if (separatorAccelerator == null) {
        break missingId;
      }

      id = R.ViewIds.successContainer;
      ConstraintLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.ViewIds.webViewChallenge;
      // Last lookup: reaching the return below means all nineteen views were found.
      ToastWebView webViewChallenge = ViewBindings.findChildViewById(rootView, id);
      if (webViewChallenge == null) {
        break missingId;
      }

      // rootView and activityPaidRoot receive the same object, the first through a second cast of
      // the parameter and the second through the local set earlier.
      return new ActivityPaidBinding((ConstraintLayout) rootView, acceleratorButtonsContainer,
          activateDigitalReceiptBanner, activityPaidRoot, animView, availableBalanceView,
          btPaymentClose, buttonBillSplit, buttonRequestMoney, guidelineLeft, guidelineRight,
          ivIcon, mediaLayout, paymentSuccessSubtitle, paymentSuccessTitle, progressBar,
          redirectProgress, returnText, separatorAccelerator, successContainer, webViewChallenge);
    }
    // Example: if return_text is missing, fifteen lookups succeed and the sixteenth yields null.
    // getResourceName then turns R.ViewIds.return_text into its package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resource name. The exception type is
    // NullPointerException even though no null is dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
