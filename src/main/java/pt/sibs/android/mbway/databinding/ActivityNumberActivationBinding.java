/*
 * Binds the activity_number_activation layout to typed final fields: the ConstraintLayout root
 * plus nine children found by ID, among them a CustomScrollView, a Guideline and a
 * PhoneNumberInput. An inflate overload builds the tree and passes its root to bind. bind checks
 * each child in a fixed order and builds the holder only when all are found; otherwise it throws
 * naming the first missing ID. The root is stored twice, as rootView and as smartOnboardingLayout,
 * and no field is named after the layout itself.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;
import pt.sibs.android.mbway.mobileui.components.PhoneNumberInput;

public final class ActivityNumberActivationBinding implements ViewBinding {
  /**
   * Same view as smartOnboardingLayout; getRoot returns this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final CustomScrollView customScrollView;

  /**
   * A Guideline is found like any other child, so the layout must give it the guideline ID even
   * though it only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icMbway;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final FrameLayout onboardingExpandedToolbar;

  @NonNull
  public final PhoneNumberInput phoneNumberInput;

  /**
   * Set from the cast root in bind, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout smartOnboardingLayout;

  @NonNull
  public final AppCompatTextView tvInstructions;

  @NonNull
  public final AppCompatTextView tvTermsAndConditions;

  /**
   * Parameters follow field order; bind passes the root both first and again as
   * smartOnboardingLayout.
   */
  public ActivityNumberActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn, @NonNull CustomScrollView customScrollView,
      @NonNull Guideline guideline, @NonNull ImageView icMbway,
      @NonNull LinearLayout llBottomContainer, @NonNull FrameLayout onboardingExpandedToolbar,
      @NonNull PhoneNumberInput phoneNumberInput,
      @NonNull ConstraintLayout smartOnboardingLayout, @NonNull AppCompatTextView tvInstructions,
      @NonNull AppCompatTextView tvTermsAndConditions) {
    this.rootView = rootView;
    this.btn = btn;
    this.customScrollView = customScrollView;
    this.guideline = guideline;
    this.icMbway = icMbway;
    this.llBottomContainer = llBottomContainer;
    this.onboardingExpandedToolbar = onboardingExpandedToolbar;
    this.phoneNumberInput = phoneNumberInput;
    this.smartOnboardingLayout = smartOnboardingLayout;
    this.tvInstructions = tvInstructions;
    this.tvTermsAndConditions = tvTermsAndConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only; attaching happens through addView when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityNumberActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_number_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after seven successful lookups, so an earlier
   * missing child reports its ID before any wrong root type can throw ClassCastException.
   */
  @NonNull
  public static ActivityNumberActivationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its ID is then reported below.
    int id;
    missingId: {
      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // The message carries the resource name, not the field name: a missing scroll view is
      // reported as custom_scroll_view, not customScrollView.
      id = R.ViewIds.custom_scroll_view;
      CustomScrollView customScrollView = ViewBindings.findChildViewById(rootView, id);
      if (customScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.ic_mbway;
      ImageView icMbway = ViewBindings.findChildViewById(rootView, id);
      if (icMbway == null) {
        break missingId;
      }

      id = R.ViewIds.llBottomContainer;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.onboarding_expanded_toolbar;
      FrameLayout onboardingExpandedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingExpandedToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.phoneNumberInput;
      PhoneNumberInput phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      // This step looks up no ID, so id still holds the phoneNumberInput ID; a failing cast throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout smartOnboardingLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.tvInstructions;
      AppCompatTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.ViewIds.tvTermsAndConditions;
      AppCompatTextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      // All nine children were found; rootView is passed twice, first as the root and again as
      // smartOnboardingLayout.
      return new ActivityNumberActivationBinding((ConstraintLayout) rootView, btn,
          customScrollView, guideline, icMbway, llBottomContainer, onboardingExpandedToolbar,
          phoneNumberInput, smartOnboardingLayout, tvInstructions, tvTermsAndConditions);
    }
    // If tvInstructions and tvTermsAndConditions are both absent, tvInstructions is reported, as
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
