/*
 * Binds the activity_lock_settings_change layout to typed fields so callers can reach its views
 * without their own lookups. Both inflate overloads end in bind, and a caller that already has an
 * inflated root can call bind directly. bind casts the root to RelativeLayout and looks up ten
 * required children by ID in a fixed order. It builds the binding only when every one of them is
 * found, and otherwise throws, naming the first ID that failed. getRoot then returns that root so
 * the caller can show or attach it.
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

public final class ActivityLockSettingsChangeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView, because bind casts the one root view and passes
   * it for both parameters.
   */
  @NonNull
  public final RelativeLayout activityLockSettingsRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btlockSettingsMBWayChangeButton;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * One of three LockSettingsInput fields, each paired with a text view through a shared suffix
   * (InsertCurrentPin, InsertNewPin, RepeatNewPin); the binding holds each of them separately and
   * does not link an input to its label.
   */
  @NonNull
  public final LockSettingsInput sclockSettingsMBWayInsertCurrentPin;

  @NonNull
  public final LockSettingsInput sclockSettingsMBWayInsertNewPin;

  @NonNull
  public final LockSettingsInput sclockSettingsMBWayRepeatNewPin;

  @NonNull
  public final AppCompatTextView tvlockSettingsMBWayInsertCurrentPin;

  @NonNull
  public final AppCompatTextView tvlockSettingsMBWayInsertNewPin;

  @NonNull
  public final AppCompatTextView tvlockSettingsMBWayRepeatNewPin;

  /**
   * Stores the views as given, with no null checks; the guarantee that every argument was found
   * comes only from bind, so a direct caller must pass non-null views itself.
   */
  public ActivityLockSettingsChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLockSettingsRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btlockSettingsMBWayChangeButton,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull LockSettingsInput sclockSettingsMBWayInsertCurrentPin,
      @NonNull LockSettingsInput sclockSettingsMBWayInsertNewPin,
      @NonNull LockSettingsInput sclockSettingsMBWayRepeatNewPin,
      @NonNull AppCompatTextView tvlockSettingsMBWayInsertCurrentPin,
      @NonNull AppCompatTextView tvlockSettingsMBWayInsertNewPin,
      @NonNull AppCompatTextView tvlockSettingsMBWayRepeatNewPin) {
    this.rootView = rootView;
    this.activityLockSettingsRoot = activityLockSettingsRoot;
    this.bottomContainer = bottomContainer;
    this.btlockSettingsMBWayChangeButton = btlockSettingsMBWayChangeButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.sclockSettingsMBWayInsertCurrentPin = sclockSettingsMBWayInsertCurrentPin;
    this.sclockSettingsMBWayInsertNewPin = sclockSettingsMBWayInsertNewPin;
    this.sclockSettingsMBWayRepeatNewPin = sclockSettingsMBWayRepeatNewPin;
    this.tvlockSettingsMBWayInsertCurrentPin = tvlockSettingsMBWayInsertCurrentPin;
    this.tvlockSettingsMBWayInsertNewPin = tvlockSettingsMBWayInsertNewPin;
    this.tvlockSettingsMBWayRepeatNewPin = tvlockSettingsMBWayRepeatNewPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout params declared on the XML root are not applied and the root is
   * left unattached for the caller to place.
   */
  @NonNull
  public static ActivityLockSettingsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSettingsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here
    // and the addView below does the attaching; with attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_lock_settings_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing a child fails
    // right after inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityLockSettingsChangeBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout fails here with a ClassCastException, before any child
    // is looked up.
    RelativeLayout activityLockSettingsRoot = (RelativeLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break leaves the labeled block and skips the return, so the throw below is reached only when
    // a lookup returned null, and id still holds that lookup's ID.
    missingId: {
      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btlockSettingsMBWayChangeButton;
      AppCompatButton btlockSettingsMBWayChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (btlockSettingsMBWayChangeButton == null) {
        break missingId;
      }

      // Example: if bottomContainer and the button are found but this lookup returns null, id is
      // guidelineLeft's ID at the break, the message names guidelineLeft, and the later children
      // are not searched.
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

      id = R.ViewIds.sclockSettingsMBWayInsertCurrentPin;
      LockSettingsInput sclockSettingsMBWayInsertCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (sclockSettingsMBWayInsertCurrentPin == null) {
        break missingId;
      }

      id = R.ViewIds.sclockSettingsMBWayInsertNewPin;
      LockSettingsInput sclockSettingsMBWayInsertNewPin = ViewBindings.findChildViewById(rootView, id);
      if (sclockSettingsMBWayInsertNewPin == null) {
        break missingId;
      }

      id = R.ViewIds.sclockSettingsMBWayRepeatNewPin;
      LockSettingsInput sclockSettingsMBWayRepeatNewPin = ViewBindings.findChildViewById(rootView, id);
      if (sclockSettingsMBWayRepeatNewPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvlockSettingsMBWayInsertCurrentPin;
      AppCompatTextView tvlockSettingsMBWayInsertCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (tvlockSettingsMBWayInsertCurrentPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvlockSettingsMBWayInsertNewPin;
      AppCompatTextView tvlockSettingsMBWayInsertNewPin = ViewBindings.findChildViewById(rootView, id);
      if (tvlockSettingsMBWayInsertNewPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvlockSettingsMBWayRepeatNewPin;
      AppCompatTextView tvlockSettingsMBWayRepeatNewPin = ViewBindings.findChildViewById(rootView, id);
      if (tvlockSettingsMBWayRepeatNewPin == null) {
        break missingId;
      }

      return new ActivityLockSettingsChangeBinding((RelativeLayout) rootView,
          activityLockSettingsRoot, bottomContainer, btlockSettingsMBWayChangeButton, guidelineLeft,
          guidelineRight, sclockSettingsMBWayInsertCurrentPin, sclockSettingsMBWayInsertNewPin,
          sclockSettingsMBWayRepeatNewPin, tvlockSettingsMBWayInsertCurrentPin,
          tvlockSettingsMBWayInsertNewPin, tvlockSettingsMBWayRepeatNewPin);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
