/*
 * Binds the activity_request_pin_success layout to final typed fields. inflate builds the tree
 * from that resource and passes its root to bind. bind casts the root to RelativeLayout, then
 * looks up six child views by ID in field order. It returns a binding only when all are present,
 * otherwise it throws with the name of the first missing ID. The constructor itself checks
 * nothing, so bind is the path that ensures non-null views.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;

public final class ActivityRequestPinSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Alias of rootView, set from the cast root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout activityRequestPinSuccess;

  /**
   * Lottie animation obj
   */
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final LinearLayoutCompat bottomContainer;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Assigns each view without checks; the NonNull annotations alone do not stop a null argument at
   * runtime.
   */
  public ActivityRequestPinSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRequestPinSuccess, @NonNull LottieAnimationView animView,
      @NonNull LinearLayoutCompat bottomContainer, @NonNull AppCompatButton close,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.activityRequestPinSuccess = activityRequestPinSuccess;
    this.animView = animView;
    this.bottomContainer = bottomContainer;
    this.close = close;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestPinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs. Attachment to parent follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_request_pin_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPinSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any child
      // lookup.
      RelativeLayout activityRequestPinSuccess = (RelativeLayout) rootView;

      // Each id assignment comes before its lookup, so after a break id names the view that was
      // absent. For example, if animView and bottom_container are found but close is not, the
      // message names close, and description, icon and title are never searched.
      id = R.id.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayoutCompat bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityRequestPinSuccessBinding((RelativeLayout) rootView,
          activityRequestPinSuccess, animView, bottomContainer, close, description, icon, title);
    }
    // Reached only through a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
