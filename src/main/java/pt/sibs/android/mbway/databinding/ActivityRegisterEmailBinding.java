/*
 * Binds the activity_register_email layout to final fields for its RelativeLayout root and four
 * child views. inflate creates the tree and always ends in bind. bind casts the root and then
 * resolves each child by ID, throwing a NullPointerException that names the first ID it cannot
 * find. A binding it returns therefore has every field non-null.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.emailInput.EmailInput;

public final class ActivityRegisterEmailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Alias of rootView. The root is cast rather than searched for, so this field never needs an ID
   * of its own.
   */
  @NonNull
  public final RelativeLayout activityRegisterEmailAcivityRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final EmailInput etEmail;

  @NonNull
  public final EmailInput etEmailConfirmation;

  public ActivityRegisterEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRegisterEmailAcivityRoot,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btn,
      @NonNull EmailInput etEmail, @NonNull EmailInput etEmailConfirmation) {
    this.rootView = rootView;
    this.activityRegisterEmailAcivityRoot = activityRegisterEmailAcivityRoot;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.etEmail = etEmail;
    this.etEmailConfirmation = etEmailConfirmation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_email, parent, false);
    if (attachToParent) {
      // This manual attach takes the place of attachToRoot. With attachToParent true, a null
      // parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing view is reported.
      RelativeLayout activityRegisterEmailAcivityRoot = (RelativeLayout) rootView;

      // Lookups run in a fixed order and stop at the first failure. If both btn and
      // etEmailConfirmation are missing, only btn is named.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EmailInput etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailConfirmation;
      EmailInput etEmailConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (etEmailConfirmation == null) {
        break missingId;
      }

      return new ActivityRegisterEmailBinding((RelativeLayout) rootView,
          activityRegisterEmailAcivityRoot, bottomContainer, btn, etEmail, etEmailConfirmation);
    }
    // Only reached through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
