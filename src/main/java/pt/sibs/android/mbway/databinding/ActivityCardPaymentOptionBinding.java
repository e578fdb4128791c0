/*
 * Binds the activity_card_payment_option layout, whose ConstraintLayout root holds three
 * guidelines, a ListView of options, a description text with an icon and a top separator. Callers
 * inflate the layout through inflate or pass an existing tree to bind; both paths end in bind,
 * which resolves the seven children in declaration order and returns a binding over them. A child
 * absent from the tree makes bind throw a NullPointerException carrying that child's resource
 * name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ActivityCardPaymentOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot and, through bind, the same instance as activityCardPaymentOptionRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityCardPaymentOptionRoot;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ListView lvCardPaymentOptions;

  @NonNull
  public final AppCompatTextView predefinedDescription;

  @NonNull
  public final AppCompatImageView predefinedIcon;

  @NonNull
  public final CustomSeparatorH topSeparator;

  /**
   * Arguments are stored unchecked, so only bindings created by bind are sure to hold views that
   * were actually found in the tree.
   */
  public ActivityCardPaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCardPaymentOptionRoot, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull ListView lvCardPaymentOptions, @NonNull AppCompatTextView predefinedDescription,
      @NonNull AppCompatImageView predefinedIcon, @NonNull CustomSeparatorH topSeparator) {
    this.rootView = rootView;
    this.activityCardPaymentOptionRoot = activityCardPaymentOptionRoot;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.lvCardPaymentOptions = lvCardPaymentOptions;
    this.predefinedDescription = predefinedDescription;
    this.predefinedIcon = predefinedIcon;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_payment_option, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPaymentOptionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the error path, so the constructor
    // runs only when all seven lookups succeed.
    missingId: {
      ConstraintLayout activityCardPaymentOptionRoot = (ConstraintLayout) rootView;

      // id is reassigned before each lookup; the guidelines are checked first, so a layout lacking
      // both guidelineLeft and topSeparator reports guidelineLeft.
      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.ViewIds.lvCardPaymentOptions;
      ListView lvCardPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (lvCardPaymentOptions == null) {
        break missingId;
      }

      id = R.ViewIds.predefinedDescription;
      AppCompatTextView predefinedDescription = ViewBindings.findChildViewById(rootView, id);
      if (predefinedDescription == null) {
        break missingId;
      }

      id = R.ViewIds.predefinedIcon;
      AppCompatImageView predefinedIcon = ViewBindings.findChildViewById(rootView, id);
      if (predefinedIcon == null) {
        break missingId;
      }

      id = R.ViewIds.topSeparator;
      CustomSeparatorH topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new ActivityCardPaymentOptionBinding((ConstraintLayout) rootView,
          activityCardPaymentOptionRoot, guidelineLeft, guidelineRight, guidelineTop,
          lvCardPaymentOptions, predefinedDescription, predefinedIcon, topSeparator);
    }
    // getResourceName converts the numeric id back to its resource name for the message; it throws
    // its own exception if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
