/*
 * Keeps typed references to the tutorial_payment_options layout: its ConstraintLayout root, three
 * guidelines and four text lines. The inflate overloads build the layout and delegate to bind.
 * Bind finds the seven children by id in a fixed order and passes them to the constructor. It
 * throws at the first missing id and names that id, so no partial binding is ever returned.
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

public final class TutorialPaymentOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  /**
   * These four text lines map to the ids tv_mp_line1 through tv_mp_line4, spelled differently from
   * the camel-case field names.
   */
  @NonNull
  public final AppCompatTextView tvMpLine1;

  @NonNull
  public final AppCompatTextView tvMpLine2;

  @NonNull
  public final AppCompatTextView tvMpLine3;

  @NonNull
  public final AppCompatTextView tvMpLine4;

  public TutorialPaymentOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineText, @NonNull AppCompatTextView tvMpLine1,
      @NonNull AppCompatTextView tvMpLine2, @NonNull AppCompatTextView tvMpLine3,
      @NonNull AppCompatTextView tvMpLine4) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.tvMpLine1 = tvMpLine1;
    this.tvMpLine2 = tvMpLine2;
    this.tvMpLine3 = tvMpLine3;
    this.tvMpLine4 = tvMpLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so parent is used only for layout parameters.
    // The addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tutorial_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPaymentOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw, and id still holds the id that
    // failed. For example, a layout without tv_mp_line3 stops there and never looks up
    // tv_mp_line4.
    missingId: {
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineText;
      Guideline guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.id.tv_mp_line1;
      AppCompatTextView tvMpLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMpLine1 == null) {
        break missingId;
      }

      id = R.id.tv_mp_line2;
      AppCompatTextView tvMpLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMpLine2 == null) {
        break missingId;
      }

      id = R.id.tv_mp_line3;
      AppCompatTextView tvMpLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMpLine3 == null) {
        break missingId;
      }

      id = R.id.tv_mp_line4;
      AppCompatTextView tvMpLine4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMpLine4 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast to ConstraintLayout, so a
      // different root type throws ClassCastException here.
      return new TutorialPaymentOptionsBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, guidelineText, tvMpLine1, tvMpLine2, tvMpLine3, tvMpLine4);
    }
    // The resource name of the failed id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
