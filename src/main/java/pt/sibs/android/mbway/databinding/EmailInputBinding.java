/*
 * Binds the email_input layout, a LinearLayout root holding a GenericEditText and an
 * AppCompatTextView. inflate builds the root and bind looks up both children below it, so a
 * returned binding always has every field set.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

public final class EmailInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GenericEditText emailGenericEditText;

  @NonNull
  public final AppCompatTextView tvEmailError;

  public EmailInputBinding(@NonNull LinearLayout rootView,
      @NonNull GenericEditText emailGenericEditText, @NonNull AppCompatTextView tvEmailError) {
    this.rootView = rootView;
    this.emailGenericEditText = emailGenericEditText;
    this.tvEmailError = tvEmailError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout attributes are not applied until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand rather than through the inflater, so the result stays the root
    // even when attached. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // For example, if emailGenericEditText is found but tvEmailError is not, the break leaves id
    // equal to R.ViewIds.tvEmailError, and the message names that view.
    missingId: {
      id = R.ViewIds.emailGenericEditText;
      GenericEditText emailGenericEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailGenericEditText == null) {
        break missingId;
      }

      id = R.ViewIds.tvEmailError;
      AppCompatTextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      return new EmailInputBinding((LinearLayout) rootView, emailGenericEditText, tvEmailError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
