/*
 * Holds typed references to the views of the layout inflated from
 * R.layout.activity_update_wearable_maximum_limit. The inflate overloads inflate the layout and
 * pass its root to bind; bind can also wrap an existing tree. bind finds four children by id and
 * also treats the root as a named view. It returns a complete binding, or throws naming the first
 * missing id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent;

public final class ActivityUpdateWearableMaximumLimitBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootUpdateWearableMaxLimit, because bind uses the
   * passed root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AmountComponent maxValue;

  @NonNull
  public final ConstraintLayout rootUpdateWearableMaxLimit;

  @NonNull
  public final AppCompatButton saveValue;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  public ActivityUpdateWearableMaximumLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountComponent maxValue,
      @NonNull ConstraintLayout rootUpdateWearableMaxLimit, @NonNull AppCompatButton saveValue,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.maxValue = maxValue;
    this.rootUpdateWearableMaxLimit = rootUpdateWearableMaxLimit;
    this.saveValue = saveValue;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateWearableMaximumLimitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateWearableMaximumLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that inflate returns the layout root, which bind requires;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_update_wearable_maximum_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateWearableMaximumLimitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view for the error
    // path below the block.
    missingId: {
      // maxValue is checked before the root is cast. A missing maxValue is therefore reported as a
      // missing view even when the root has the wrong type.
      id = R.ViewIds.maxValue;
      AmountComponent maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, after maxValue was found.
      ConstraintLayout rootUpdateWearableMaxLimit = (ConstraintLayout) rootView;

      id = R.ViewIds.saveValue;
      AppCompatButton saveValue = ViewBindings.findChildViewById(rootView, id);
      if (saveValue == null) {
        break missingId;
      }

      id = R.ViewIds.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.ViewIds.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only once all four child lookups succeed.
      return new ActivityUpdateWearableMaximumLimitBinding((ConstraintLayout) rootView, maxValue,
          rootUpdateWearableMaxLimit, saveValue, textView2, textView3);
    }
    // Resolves the numeric id to a name of the form package:id/entry for the NullPointerException
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
