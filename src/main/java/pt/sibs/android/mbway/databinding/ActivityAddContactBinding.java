/*
 * Binds the views of the activity_add_contact layout to typed public fields, so callers reach them
 * without repeated id lookups. Either inflate overload inflates the layout and hands its root to
 * bind, and bind can also be called on its own with a view that is already inflated. bind looks up
 * each required child by id in a fixed order. The first one not found ends construction with a
 * NullPointerException naming that id, so a binding object exists only when every field has been
 * filled.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.PhoneNumberInput;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

public final class ActivityAddContactBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root to RelativeLayout instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout activityAddContactRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final GenericEditText etContactName;

  @NonNull
  public final PhoneNumberInput etPhoneNumber;

  @NonNull
  public final AppCompatCheckBox saveOnContactsCheckBox;

  @NonNull
  public final CardView saveOnContactsCheckBoxWrapper;

  /**
   * Stores the given views as they are and checks nothing; bind is the path that ensures each
   * argument was actually found.
   */
  public ActivityAddContactBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAddContactRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btn, @NonNull GenericEditText etContactName,
      @NonNull PhoneNumberInput etPhoneNumber, @NonNull AppCompatCheckBox saveOnContactsCheckBox,
      @NonNull CardView saveOnContactsCheckBoxWrapper) {
    this.rootView = rootView;
    this.activityAddContactRoot = activityAddContactRoot;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.etContactName = etContactName;
    this.etPhoneNumber = etPhoneNumber;
    this.saveOnContactsCheckBox = saveOnContactsCheckBox;
    this.saveOnContactsCheckBoxWrapper = saveOnContactsCheckBoxWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached until the next step adds it.
    View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each step sets id before searching, so on a break id holds the missing view's id and the
    // later lookups never run.
    missingId: {
      // Throws ClassCastException if the given root is not a RelativeLayout, before any lookup is
      // made.
      RelativeLayout activityAddContactRoot = (RelativeLayout) rootView;

      id = R.ViewIds.bottomContainer;
      // findChildViewById searches below the root rather than the root itself, and returns null
      // when no view there has this id.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.etContactName;
      GenericEditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.ViewIds.etPhoneNumber;
      PhoneNumberInput etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.ViewIds.saveOnContactsCheckBox;
      AppCompatCheckBox saveOnContactsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveOnContactsCheckBox == null) {
        break missingId;
      }

      id = R.ViewIds.saveOnContactsCheckBoxWrapper;
      CardView saveOnContactsCheckBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (saveOnContactsCheckBoxWrapper == null) {
        break missingId;
      }

      return new ActivityAddContactBinding((RelativeLayout) rootView, activityAddContactRoot,
          bottomContainer, btn, etContactName, etPhoneNumber, saveOnContactsCheckBox,
          saveOnContactsCheckBoxWrapper);
    }
    // Turns the numeric id into its resource name for the message; for example, if btn is absent,
    // the exception names the btn id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
