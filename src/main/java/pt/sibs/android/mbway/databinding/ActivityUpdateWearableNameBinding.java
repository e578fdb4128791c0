/*
 * Holds typed references to the views of the layout inflated from
 * R.layout.activity_update_wearable_name. The inflate overloads inflate the layout and pass its
 * root to bind; bind can also wrap an existing tree. bind takes the root itself as one named view
 * and finds three children by id in a fixed order. It returns a complete binding, or throws naming
 * the first id it could not find.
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
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

public final class ActivityUpdateWearableNameBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootUpdateName, since bind uses the passed root for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootUpdateName;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatButton updateWearableName;

  @NonNull
  public final GenericEditText wearableName;

  public ActivityUpdateWearableNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootUpdateName, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatButton updateWearableName, @NonNull GenericEditText wearableName) {
    this.rootView = rootView;
    this.rootUpdateName = rootUpdateName;
    this.textView2 = textView2;
    this.updateWearableName = updateWearableName;
    this.wearableName = wearableName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateWearableNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateWearableNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that inflate returns the layout root that bind needs; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_update_wearable_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateWearableNameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so breaking out of the labeled block leaves id on the view
    // that was absent.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout rootUpdateName = (ConstraintLayout) rootView;

      id = R.ViewIds.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.ViewIds.updateWearableName;
      AppCompatButton updateWearableName = ViewBindings.findChildViewById(rootView, id);
      if (updateWearableName == null) {
        break missingId;
      }

      // Checked last: if textView2 and wearableName were both absent, only textView2 would be
      // reported, because it is checked first.
      id = R.ViewIds.wearableName;
      GenericEditText wearableName = ViewBindings.findChildViewById(rootView, id);
      if (wearableName == null) {
        break missingId;
      }

      // Reached only after all three child lookups succeed.
      return new ActivityUpdateWearableNameBinding((ConstraintLayout) rootView, rootUpdateName,
          textView2, updateWearableName, wearableName);
    }
    // getResourceName gives a name of the form package:id/entry for the message; an id the
    // resources do not know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
