/*
 * Binds the tutorial_change_limits layout, a ConstraintLayout root holding eight required
 * children: one ImageView, four AppCompatTextView lines and three Guideline helpers. inflate loads
 * the layout and passes its root to bind, which looks up the children in field order and builds
 * the binding only after all eight are found. The first missing id stops the search and is thrown
 * as a NullPointerException that carries the resource name of that id, so a renamed or deleted
 * view in the layout shows up when the binding is made.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class TutorialChangeLimitsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  /**
   * This field is filled from R.ViewIds.imageView2, so it stays tied to that id; changing the id
   * in the layout requires the matching change in bind.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * The layout ids tv_ml_line1 to tv_ml_line4 fill the four line fields in order, and bind looks
   * them up last, after the guidelines and the image.
   */
  @NonNull
  public final AppCompatTextView tvMlLine1;

  @NonNull
  public final AppCompatTextView tvMlLine2;

  @NonNull
  public final AppCompatTextView tvMlLine3;

  @NonNull
  public final AppCompatTextView tvMlLine4;

  /**
   * The constructor assigns without checks; only a binding produced by bind is known to hold a
   * found view in every field.
   */
  public TutorialChangeLimitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineText, @NonNull ImageView imageView2,
      @NonNull AppCompatTextView tvMlLine1, @NonNull AppCompatTextView tvMlLine2,
      @NonNull AppCompatTextView tvMlLine3, @NonNull AppCompatTextView tvMlLine4) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.imageView2 = imageView2;
    this.tvMlLine1 = tvMlLine1;
    this.tvMlLine2 = tvMlLine2;
    this.tvMlLine3 = tvMlLine3;
    this.tvMlLine4 = tvMlLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialChangeLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialChangeLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but with attachToRoot false returns the inflated root itself rather
    // than the parent, and bind needs that root as its starting view.
    View root = inflater.inflate(R.layout.tutorial_change_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialChangeLimitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = R.ViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ml_line1;
      AppCompatTextView tvMlLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMlLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ml_line2;
      AppCompatTextView tvMlLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMlLine2 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ml_line3;
      AppCompatTextView tvMlLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMlLine3 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ml_line4;
      AppCompatTextView tvMlLine4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMlLine4 == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a root of a different type
      // throws ClassCastException at that point.
      return new TutorialChangeLimitsBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, guidelineText, imageView2, tvMlLine1, tvMlLine2, tvMlLine3, tvMlLine4);
    }
    // Example: with tv_ml_line3 missing, the three guidelines, the image and the first two lines
    // were found, id holds R.ViewIds.tv_ml_line3, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
