/*
 * Gives typed, final references to the views of the activity_static_qrcode_wizard layout: a
 * FrameLayout and five step indicators found by ID, plus the ConstraintLayout root. The root is
 * stored twice, as rootView and activityStaticQrcodeWizardRoot. inflate builds the tree and passes
 * it to bind, which resolves all six children before constructing. A missing child ends in a
 * NullPointerException that names its resource.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityStaticQrcodeWizardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind obtains it by casting the root.
   */
  @NonNull
  public final ConstraintLayout activityStaticQrcodeWizardRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The five indicators are typed as plain View, so any view class with these IDs is accepted,
   * with no cast that could fail.
   */
  @NonNull
  public final View step1Indicator;

  @NonNull
  public final View step2Indicator;

  @NonNull
  public final View step3Indicator;

  @NonNull
  public final View step4Indicator;

  @NonNull
  public final View step5Indicator;

  public ActivityStaticQrcodeWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityStaticQrcodeWizardRoot,
      @NonNull FrameLayout fragmentContainer, @NonNull View step1Indicator,
      @NonNull View step2Indicator, @NonNull View step3Indicator, @NonNull View step4Indicator,
      @NonNull View step5Indicator) {
    this.rootView = rootView;
    this.activityStaticQrcodeWizardRoot = activityStaticQrcodeWizardRoot;
    this.fragmentContainer = fragmentContainer;
    this.step1Indicator = step1Indicator;
    this.step2Indicator = step2Indicator;
    this.step3Indicator = step3Indicator;
    this.step4Indicator = step4Indicator;
    this.step5Indicator = step5Indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaticQrcodeWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaticQrcodeWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout params. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_static_qrcode_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaticQrcodeWizardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException. No break can occur before id is first assigned below.
      ConstraintLayout activityStaticQrcodeWizardRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.fragment_container;
      // If the view with this ID is not a FrameLayout, the assignment throws ClassCastException
      // instead of reporting a missing view.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.step1Indicator;
      View step1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (step1Indicator == null) {
        break missingId;
      }

      id = R.ViewIds.step2Indicator;
      View step2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (step2Indicator == null) {
        break missingId;
      }

      id = R.ViewIds.step3Indicator;
      View step3Indicator = ViewBindings.findChildViewById(rootView, id);
      if (step3Indicator == null) {
        break missingId;
      }

      id = R.ViewIds.step4Indicator;
      View step4Indicator = ViewBindings.findChildViewById(rootView, id);
      if (step4Indicator == null) {
        break missingId;
      }

      id = R.ViewIds.step5Indicator;
      View step5Indicator = ViewBindings.findChildViewById(rootView, id);
      if (step5Indicator == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityStaticQrcodeWizardBinding((ConstraintLayout) rootView,
          activityStaticQrcodeWizardRoot, fragmentContainer, step1Indicator, step2Indicator,
          step3Indicator, step4Indicator, step5Indicator);
    }
    // id still holds the ID of the lookup that returned null, and it is turned into its resource
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
