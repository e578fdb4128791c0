/*
 * Binds the custom_nfc layout, whose root is a LinearLayout, to typed fields for its cancel
 * button, Lottie animation view, and header and status text views. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or pass an already
 * inflated view straight to bind. bind resolves every child before it builds the instance, so a
 * returned binding never holds a null field. A missing child ends the call with a
 * NullPointerException instead.
 */
package pt.sibs.xplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.xplatform.R;

public final class CustomNfcBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final LottieAnimationView ltAnimation;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewStatus;

  /**
   * Stores the given views as they are. Unlike bind, it does no lookup or check, so passing
   * non-null views that really belong to this layout is the caller's duty.
   */
  public CustomNfcBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull LottieAnimationView ltAnimation, @NonNull TextView textViewHeader,
      @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.ltAnimation = ltAnimation;
    this.textViewHeader = textViewHeader;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNfcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment, so the root
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params, and attachment is always
    // deferred to the step below. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.custom_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNfcBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump past the constructor while id still holds the
    // ID that failed. Lookups run in field order, so if both the animation and the status view are
    // absent, the animation's ID is the one reported.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.lt_animation;
      LottieAnimationView ltAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ltAnimation == null) {
        break missingId;
      }

      id = R.id.textView_Header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CustomNfcBinding((LinearLayout) rootView, buttonCancel, ltAnimation,
          textViewHeader, textViewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
