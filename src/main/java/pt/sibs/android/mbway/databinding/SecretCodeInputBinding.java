/*
 * Holds typed references to the secret_code_input layout: a LinearLayout root containing a hidden
 * edit text, an image view, two linear layout containers and an info text. inflate hands the new
 * view to bind. bind resolves the five children in declaration order and returns a holder only
 * when all are present. Otherwise it throws a NullPointerException carrying the missing child's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class SecretCodeInputBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etHiddenField;

  @NonNull
  public final ImageView ivHideShowPin;

  @NonNull
  public final LinearLayout llInputPinContainer;

  @NonNull
  public final LinearLayout llTopTextContainer;

  @NonNull
  public final AppCompatTextView tvSecretCodeInfoText;

  public SecretCodeInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etHiddenField, @NonNull ImageView ivHideShowPin,
      @NonNull LinearLayout llInputPinContainer, @NonNull LinearLayout llTopTextContainer,
      @NonNull AppCompatTextView tvSecretCodeInfoText) {
    this.rootView = rootView;
    this.etHiddenField = etHiddenField;
    this.ivHideShowPin = ivHideShowPin;
    this.llInputPinContainer = llInputPinContainer;
    this.llTopTextContainer = llTopTextContainer;
    this.tvSecretCodeInfoText = tvSecretCodeInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds LayoutParams suited to parent while leaving
    // the view detached until the next step.
    View root = inflater.inflate(R.layout.secret_code_input, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretCodeInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing child can be reported by name.
    int id;
    // The block is left at the first missing child. For example, if etHiddenField is found but
    // ivHideShowPin is not, id holds R.id.ivHideShowPin when the code below runs.
    missingId: {
      id = R.id.etHiddenField;
      AppCompatEditText etHiddenField =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etHiddenField == null) {
        break missingId;
      }

      id = R.id.ivHideShowPin;
      ImageView ivHideShowPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHideShowPin == null) {
        break missingId;
      }

      id = R.id.llInputPinContainer;
      LinearLayout llInputPinContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInputPinContainer == null) {
        break missingId;
      }

      id = R.id.llTopTextContainer;
      LinearLayout llTopTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopTextContainer == null) {
        break missingId;
      }

      id = R.id.tvSecretCodeInfoText;
      AppCompatTextView tvSecretCodeInfoText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecretCodeInfoText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new SecretCodeInputBinding((LinearLayout) rootView, etHiddenField, ivHideShowPin,
          llInputPinContainer, llTopTextContainer, tvSecretCodeInfoText);
    }
    // Converts the stored numeric ID into its full resource name so the message identifies the
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
