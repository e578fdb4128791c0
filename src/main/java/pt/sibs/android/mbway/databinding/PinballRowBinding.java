/*
 * Holds typed references to the views of the pinball_row layout: a ConstraintLayout root, a hidden
 * edit text, three linear layouts, two text views and six image views. Callers either inflate the
 * layout through one of the inflate overloads or pass an already inflated view to bind. Both
 * routes end in bind, which looks up every child by ID and builds the holder only if all twelve
 * are found. Every field is final and is assigned once in the constructor.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class PinballRowBinding implements ViewBinding {
  /**
   * Root of the layout, taken from the view passed to bind; bind casts it to ConstraintLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etPinRowHidden;

  @NonNull
  public final LinearLayout llErrorArea;

  @NonNull
  public final LinearLayout llPinrow;

  @NonNull
  public final LinearLayout llTitleArea;

  @NonNull
  public final AppCompatTextView pinTitle;

  /**
   * The six image views are looked up in order from pinball1 to pinball6, and a layout lacking any
   * one of them makes bind throw rather than return a partial holder.
   */
  @NonNull
  public final ImageView pinball1;

  @NonNull
  public final ImageView pinball2;

  @NonNull
  public final ImageView pinball3;

  @NonNull
  public final ImageView pinball4;

  @NonNull
  public final ImageView pinball5;

  @NonNull
  public final ImageView pinball6;

  @NonNull
  public final AppCompatTextView tvPinAttempts;

  public PinballRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etPinRowHidden, @NonNull LinearLayout llErrorArea,
      @NonNull LinearLayout llPinrow, @NonNull LinearLayout llTitleArea,
      @NonNull AppCompatTextView pinTitle, @NonNull ImageView pinball1, @NonNull ImageView pinball2,
      @NonNull ImageView pinball3, @NonNull ImageView pinball4, @NonNull ImageView pinball5,
      @NonNull ImageView pinball6, @NonNull AppCompatTextView tvPinAttempts) {
    this.rootView = rootView;
    this.etPinRowHidden = etPinRowHidden;
    this.llErrorArea = llErrorArea;
    this.llPinrow = llPinrow;
    this.llTitleArea = llTitleArea;
    this.pinTitle = pinTitle;
    this.pinball1 = pinball1;
    this.pinball2 = pinball2;
    this.pinball3 = pinball3;
    this.pinball4 = pinball4;
    this.pinball5 = pinball5;
    this.pinball6 = pinball6;
    this.tvPinAttempts = tvPinAttempts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object stored as rootView, which is what the ViewBinding interface exposes
    // to callers.
    return rootView;
  }

  @NonNull
  public static PinballRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinballRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without adding the view; adding it, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.pinball_row, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinballRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing child can be reported by name.
    int id;
    // The labeled block is left at the first missing child, so the code after it runs only on
    // failure, with id still holding that child's ID. Checks run in field order, so if both
    // ll_error_area and pinTitle are absent, only ll_error_area is reported.
    missingId: {
      id = R.id.et_pinRow_hidden;
      AppCompatEditText etPinRowHidden =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPinRowHidden == null) {
        break missingId;
      }

      id = R.id.ll_error_area;
      LinearLayout llErrorArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llErrorArea == null) {
        break missingId;
      }

      id = R.id.ll_pinrow;
      LinearLayout llPinrow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPinrow == null) {
        break missingId;
      }

      id = R.id.ll_title_area;
      LinearLayout llTitleArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitleArea == null) {
        break missingId;
      }

      id = R.id.pinTitle;
      AppCompatTextView pinTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      id = R.id.pinball1;
      ImageView pinball1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinball1 == null) {
        break missingId;
      }

      id = R.id.pinball2;
      ImageView pinball2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinball2 == null) {
        break missingId;
      }

      id = R.id.pinball3;
      ImageView pinball3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinball3 == null) {
        break missingId;
      }

      id = R.id.pinball4;
      ImageView pinball4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinball4 == null) {
        break missingId;
      }

      id = R.id.pinball5;
      ImageView pinball5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinball5 == null) {
        break missingId;
      }

      id = R.id.pinball6;
      ImageView pinball6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinball6 == null) {
        break missingId;
      }

      id = R.id.tv_pin_attempts;
      AppCompatTextView tvPinAttempts =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinAttempts == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new PinballRowBinding((ConstraintLayout) rootView, etPinRowHidden, llErrorArea,
          llPinrow, llTitleArea, pinTitle, pinball1, pinball2, pinball3, pinball4, pinball5,
          pinball6, tvPinAttempts);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the layout entry, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
