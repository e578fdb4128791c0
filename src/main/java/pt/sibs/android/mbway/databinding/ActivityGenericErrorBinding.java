/*
 * Gives typed access to the activity_generic_error layout: a RelativeLayout root with two buttons,
 * an error image, and title, description and tv_forgot_pin texts, plus a bottom container. Views
 * come from inflate, which inflates without attaching and then calls bind, or straight from bind
 * for a view already inflated. bind requires all seven children and throws a NullPointerException
 * naming the first absent one. The root also appears as activityGenricErrorRoot, which is the same
 * object as rootView.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityGenericErrorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the root view inside bind, so it always refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout activityGenricErrorRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnBottom;

  @NonNull
  public final AppCompatButton btnTop;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvForgotPin;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActivityGenericErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityGenricErrorRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btnBottom, @NonNull AppCompatButton btnTop,
      @NonNull ImageView ivError, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvForgotPin, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activityGenricErrorRoot = activityGenricErrorRoot;
    this.bottomContainer = bottomContainer;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.ivError = ivError;
    this.tvDescription = tvDescription;
    this.tvForgotPin = tvForgotPin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attaching out of the inflater so the layout root is returned. If attachToParent is
    // true the view is added to parent afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_generic_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericErrorBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block report exactly which view was
    // missing when a lookup returns null.
    missingId: {
      // The root is cast rather than searched for. A non-RelativeLayout root throws
      // ClassCastException here, before any child check.
      RelativeLayout activityGenricErrorRoot = (RelativeLayout) rootView;
      id = R.ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btnBottom;
      AppCompatButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.ViewIds.btnTop;
      AppCompatButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.ViewIds.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The resource ID tv_forgot_pin differs in form from the field tvForgotPin. Renaming the ID
      // in the layout means renaming it here too.
      id = R.ViewIds.tv_forgot_pin;
      AppCompatTextView tvForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null views.
      return new ActivityGenericErrorBinding((RelativeLayout) rootView, activityGenricErrorRoot,
          bottomContainer, btnBottom, btnTop, ivError, tvDescription, tvForgotPin, tvTitle);
    }
    // Converts the missing ID into its resource name so the NullPointerException message
    // identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
