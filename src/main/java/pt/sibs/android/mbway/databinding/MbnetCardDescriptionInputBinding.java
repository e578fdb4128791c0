/*
 * Binds the mbnet_card_description_input layout, a LinearLayout with a custom edit text and an
 * error text, to typed fields. inflate creates the tree, and bind resolves the two children by id,
 * failing with the id of the first missing one. The root is stored twice, as rootView and as
 * mbnetCardDescriptionInputRoot, so both fields always refer to the same LinearLayout.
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

public final class MbnetCardDescriptionInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GenericEditText mbNetCardDescriptionEditText;

  @NonNull
  public final AppCompatTextView mbNetCardDescriptionError;

  /**
   * Holds the same object as rootView; bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout mbnetCardDescriptionInputRoot;

  public MbnetCardDescriptionInputBinding(@NonNull LinearLayout rootView,
      @NonNull GenericEditText mbNetCardDescriptionEditText,
      @NonNull AppCompatTextView mbNetCardDescriptionError,
      @NonNull LinearLayout mbnetCardDescriptionInputRoot) {
    this.rootView = rootView;
    this.mbNetCardDescriptionEditText = mbNetCardDescriptionEditText;
    this.mbNetCardDescriptionError = mbNetCardDescriptionError;
    this.mbnetCardDescriptionInputRoot = mbnetCardDescriptionInputRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbnetCardDescriptionInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbnetCardDescriptionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned binding always wraps the layout's own root; attaching
    // happens separately when requested.
    View root = inflater.inflate(R.layout.mbnet_card_description_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbnetCardDescriptionInputBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.mbNetCardDescriptionEditText;
      GenericEditText mbNetCardDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (mbNetCardDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.mbNetCardDescriptionError;
      AppCompatTextView mbNetCardDescriptionError = ViewBindings.findChildViewById(rootView, id);
      if (mbNetCardDescriptionError == null) {
        break missingId;
      }

      // The root is taken directly, so this step cannot reach the error path. A root that is not a
      // LinearLayout throws ClassCastException here instead.
      LinearLayout mbnetCardDescriptionInputRoot = (LinearLayout) rootView;

      return new MbnetCardDescriptionInputBinding((LinearLayout) rootView,
          mbNetCardDescriptionEditText, mbNetCardDescriptionError, mbnetCardDescriptionInputRoot);
    }
    // id is either R.id.mbNetCardDescriptionEditText or R.id.mbNetCardDescriptionError, whichever
    // lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
