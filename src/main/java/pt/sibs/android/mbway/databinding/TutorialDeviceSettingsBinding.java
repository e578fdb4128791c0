/*
 * Binds the tutorial_device_settings layout, a ConstraintLayout root with eight required children:
 * five AppCompatTextView lines and three Guideline helpers. The inflate methods load the layout
 * and defer to bind, which may also be handed a view that was inflated elsewhere. bind checks each
 * child in turn and builds the binding only when none is missing; otherwise it throws with the
 * resource name of the missing child.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class TutorialDeviceSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  @NonNull
  public final AppCompatTextView tvMdLine1;

  @NonNull
  public final AppCompatTextView tvMdLine2;

  @NonNull
  public final AppCompatTextView tvMdLine3;

  @NonNull
  public final AppCompatTextView tvMdLine4;

  /**
   * This field is filled from the layout id tv_md_line4_sub and is looked up last; it is required
   * just as the four main lines are.
   */
  @NonNull
  public final AppCompatTextView tvMdLine4Sub;

  /**
   * The constructor stores its arguments without checks; only bind confirms that each one was
   * actually found under the root.
   */
  public TutorialDeviceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineText, @NonNull AppCompatTextView tvMdLine1,
      @NonNull AppCompatTextView tvMdLine2, @NonNull AppCompatTextView tvMdLine3,
      @NonNull AppCompatTextView tvMdLine4, @NonNull AppCompatTextView tvMdLine4Sub) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.tvMdLine1 = tvMdLine1;
    this.tvMdLine2 = tvMdLine2;
    this.tvMdLine3 = tvMdLine3;
    this.tvMdLine4 = tvMdLine4;
    this.tvMdLine4Sub = tvMdLine4Sub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are built for the root during inflation; if the root is
    // later added to a container without parameters, that container's defaults apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_device_settings, parent, false);
    // addView runs only on request and uses parent, so a call with attachToParent true and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialDeviceSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // This labeled block lets each failed lookup jump past the constructor call to the throw
    // below, with id still set to the lookup that failed.
    missingId: {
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

      id = R.ViewIds.guidelineText;
      Guideline guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.ViewIds.tv_md_line1;
      AppCompatTextView tvMdLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMdLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_md_line2;
      AppCompatTextView tvMdLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMdLine2 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_md_line3;
      AppCompatTextView tvMdLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMdLine3 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_md_line4;
      AppCompatTextView tvMdLine4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMdLine4 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_md_line4_sub;
      AppCompatTextView tvMdLine4Sub = ViewBindings.findChildViewById(rootView, id);
      if (tvMdLine4Sub == null) {
        break missingId;
      }

      // Because the root is cast only here, a root of a different type passes every lookup and
      // only then throws ClassCastException.
      return new TutorialDeviceSettingsBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, guidelineText, tvMdLine1, tvMdLine2, tvMdLine3, tvMdLine4, tvMdLine4Sub);
    }
    // Example: if tv_md_line1 is absent, the three guidelines were found, id equals
    // R.ViewIds.tv_md_line1, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
