/*
 * Binds the edit_profile_generic_input layout: a LinearLayout root with a GenericEditText, an
 * ImageView and an AppCompatTextView. inflate creates the root and passes it to bind, which
 * requires all three children and fails on the first one absent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

public final class EditProfileGenericInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GenericEditText editProfileGenericEditText;

  @NonNull
  public final ImageView ivEditProfileGeneric;

  @NonNull
  public final AppCompatTextView tvEditProfileError;

  public EditProfileGenericInputBinding(@NonNull LinearLayout rootView,
      @NonNull GenericEditText editProfileGenericEditText, @NonNull ImageView ivEditProfileGeneric,
      @NonNull AppCompatTextView tvEditProfileError) {
    this.rootView = rootView;
    this.editProfileGenericEditText = editProfileGenericEditText;
    this.ivEditProfileGeneric = ivEditProfileGeneric;
    this.tvEditProfileError = tvEditProfileError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileGenericInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and its layout attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileGenericInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means the method returns the
    // layout root even when it is attached.
    View root = inflater.inflate(R.layout.edit_profile_generic_input, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileGenericInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order, so when several children are missing, only the first of
    // them in that order is reported. id carries the failed ID out of the block.
    missingId: {
      id = R.ViewIds.editProfileGenericEditText;
      GenericEditText editProfileGenericEditText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGenericEditText == null) {
        break missingId;
      }

      id = R.ViewIds.ivEditProfileGeneric;
      ImageView ivEditProfileGeneric = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfileGeneric == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileError;
      AppCompatTextView tvEditProfileError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileError == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's top view has
      // another type.
      return new EditProfileGenericInputBinding((LinearLayout) rootView, editProfileGenericEditText,
          ivEditProfileGeneric, tvEditProfileError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
