/*
 * Holds the inflated lock-settings input layout: a GenericEditText, the LinearLayout around it, a
 * show/hide image and an error text. inflate inflates the layout and passes the root to bind. bind
 * finds the four children in declaration order, then casts the root to LinearLayout. Callers reach
 * the widgets only through the final fields of the returned binding.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

public final class ComponentLockSettingsInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GenericEditText etInput;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final AppCompatImageView ivHideShowPin;

  @NonNull
  public final AppCompatTextView tvError;

  public ComponentLockSettingsInputBinding(@NonNull LinearLayout rootView,
      @NonNull GenericEditText etInput, @NonNull LinearLayout inputArea,
      @NonNull AppCompatImageView ivHideShowPin, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.inputArea = inputArea;
    this.ivHideShowPin = ivHideShowPin;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLockSettingsInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLockSettingsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. addView
    // below then attaches only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.component_lock_settings_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLockSettingsInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs only if the one before succeeded. A null result breaks to the throw below
    // with id set to that view's id, so the error names the first missing view, not all of them.
    missingId: {
      id = R.ViewIds.etInput;
      GenericEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The resource id input_area feeds the field inputArea; the id name and the field name
      // differ in form.
      id = R.ViewIds.input_area;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.ViewIds.ivHideShowPin;
      AppCompatImageView ivHideShowPin = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShowPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null, which matches the @NonNull
      // fields.
      return new ComponentLockSettingsInputBinding((LinearLayout) rootView, etInput, inputArea,
          ivHideShowPin, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
