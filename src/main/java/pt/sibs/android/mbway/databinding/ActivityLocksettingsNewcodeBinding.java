/*
 * Turns the activity_locksettings_newcode layout into a binding that exposes eight required
 * children, plus the root, as typed final fields. The two inflate overloads create the root view
 * and hand it to bind. bind casts the root, finds each child by ID in declaration order, and
 * returns a binding only if all eight lookups succeed. When a lookup fails, bind throws with the
 * resource name of that ID. The layout has two LockSettingsInput and label pairs, CurrentPin and
 * NewPin.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.locksettings.LockSettingsInput;

public final class ActivityLocksettingsNewcodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final RelativeLayout activityLocksettingsNewcodeRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btlockSettingsMBWayNewChangeButton;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LockSettingsInput sclockSettingsMBWayNewInsertCurrentPin;

  @NonNull
  public final LockSettingsInput sclockSettingsMBWayNewInsertNewPin;

  @NonNull
  public final AppCompatTextView tvlockSettingsMBWayNewInsertCurrentPin;

  @NonNull
  public final AppCompatTextView tvlockSettingsMBWayNewInsertNewPin;

  /**
   * Assigns the views without validating them; bind has already rejected any null before it calls
   * this.
   */
  public ActivityLocksettingsNewcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLocksettingsNewcodeRoot,
      @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btlockSettingsMBWayNewChangeButton,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull LockSettingsInput sclockSettingsMBWayNewInsertCurrentPin,
      @NonNull LockSettingsInput sclockSettingsMBWayNewInsertNewPin,
      @NonNull AppCompatTextView tvlockSettingsMBWayNewInsertCurrentPin,
      @NonNull AppCompatTextView tvlockSettingsMBWayNewInsertNewPin) {
    this.rootView = rootView;
    this.activityLocksettingsNewcodeRoot = activityLocksettingsNewcodeRoot;
    this.bottomContainer = bottomContainer;
    this.btlockSettingsMBWayNewChangeButton = btlockSettingsMBWayNewChangeButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.sclockSettingsMBWayNewInsertCurrentPin = sclockSettingsMBWayNewInsertCurrentPin;
    this.sclockSettingsMBWayNewInsertNewPin = sclockSettingsMBWayNewInsertNewPin;
    this.tvlockSettingsMBWayNewInsertCurrentPin = tvlockSettingsMBWayNewInsertCurrentPin;
    this.tvlockSettingsMBWayNewInsertNewPin = tvlockSettingsMBWayNewInsertNewPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the result's root has no parent until
   * the caller adds it.
   */
  @NonNull
  public static ActivityLocksettingsNewcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocksettingsNewcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout params without adding the
    // view; the optional addView below attaches it, and that step throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_locksettings_newcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocksettingsNewcodeBinding bind(@NonNull View rootView) {
    // The root must be a RelativeLayout, or this cast throws before any lookup runs.
    RelativeLayout activityLocksettingsNewcodeRoot = (RelativeLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out of this block, skipping the constructor call and falling through to
    // the throw, with id still set to the ID that failed.
    missingId: {
      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btlockSettingsMBWayNewChangeButton;
      AppCompatButton btlockSettingsMBWayNewChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (btlockSettingsMBWayNewChangeButton == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.sclockSettingsMBWayNewInsertCurrentPin;
      LockSettingsInput sclockSettingsMBWayNewInsertCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (sclockSettingsMBWayNewInsertCurrentPin == null) {
        break missingId;
      }

      // Example: if bottomContainer, the button, both guidelines and the current-pin input are
      // found but this lookup fails, the exception names the new-pin input's ID, and the two text
      // views are never looked up.
      id = R.ViewIds.sclockSettingsMBWayNewInsertNewPin;
      LockSettingsInput sclockSettingsMBWayNewInsertNewPin = ViewBindings.findChildViewById(rootView, id);
      if (sclockSettingsMBWayNewInsertNewPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvlockSettingsMBWayNewInsertCurrentPin;
      AppCompatTextView tvlockSettingsMBWayNewInsertCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (tvlockSettingsMBWayNewInsertCurrentPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvlockSettingsMBWayNewInsertNewPin;
      AppCompatTextView tvlockSettingsMBWayNewInsertNewPin = ViewBindings.findChildViewById(rootView, id);
      if (tvlockSettingsMBWayNewInsertNewPin == null) {
        break missingId;
      }

      return new ActivityLocksettingsNewcodeBinding((RelativeLayout) rootView,
          activityLocksettingsNewcodeRoot, bottomContainer, btlockSettingsMBWayNewChangeButton,
          guidelineLeft, guidelineRight, sclockSettingsMBWayNewInsertCurrentPin,
          sclockSettingsMBWayNewInsertNewPin, tvlockSettingsMBWayNewInsertCurrentPin,
          tvlockSettingsMBWayNewInsertNewPin);
    }
    // Converts the failing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
