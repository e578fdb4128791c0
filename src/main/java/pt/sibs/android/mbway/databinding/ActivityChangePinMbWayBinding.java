/*
 * Holds direct references to the views of the change-PIN screen layout, so callers avoid repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads or passes an
 * already inflated root to bind. Both paths end in bind, which resolves every required child by id
 * and hands them to the constructor. All fields are final and set once, so an instance is a fixed
 * snapshot of one inflated view tree. bind fails with a NullPointerException naming the first
 * required id it cannot find.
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
import pt.sibs.android.mbway.mobileui.components.SecretCodeInput;

public final class ActivityChangePinMbWayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityChangePinMbWayRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btChangePinMBWayChangeButton;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final SecretCodeInput scChangePinMBWayInsertCurrentPin;

  @NonNull
  public final SecretCodeInput scChangePinMBWayInsertNewPin;

  @NonNull
  public final SecretCodeInput scChangePinMBWayRepeatNewPin;

  @NonNull
  public final AppCompatTextView tvChangePinMBWayInsertCurrentPin;

  @NonNull
  public final AppCompatTextView tvChangePinMBWayInsertNewPin;

  @NonNull
  public final AppCompatTextView tvChangePinMBWayRepeatNewPin;

  public ActivityChangePinMbWayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityChangePinMbWayRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btChangePinMBWayChangeButton, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight,
      @NonNull SecretCodeInput scChangePinMBWayInsertCurrentPin,
      @NonNull SecretCodeInput scChangePinMBWayInsertNewPin,
      @NonNull SecretCodeInput scChangePinMBWayRepeatNewPin,
      @NonNull AppCompatTextView tvChangePinMBWayInsertCurrentPin,
      @NonNull AppCompatTextView tvChangePinMBWayInsertNewPin,
      @NonNull AppCompatTextView tvChangePinMBWayRepeatNewPin) {
    // The constructor only stores references and does no lookups or null checks, so bind is the
    // path that guarantees every argument is present and from one tree.
    this.rootView = rootView;
    this.activityChangePinMbWayRoot = activityChangePinMbWayRoot;
    this.bottomContainer = bottomContainer;
    this.btChangePinMBWayChangeButton = btChangePinMBWayChangeButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.scChangePinMBWayInsertCurrentPin = scChangePinMBWayInsertCurrentPin;
    this.scChangePinMBWayInsertNewPin = scChangePinMBWayInsertNewPin;
    this.scChangePinMBWayRepeatNewPin = scChangePinMBWayRepeatNewPin;
    this.tvChangePinMBWayInsertCurrentPin = tvChangePinMBWayInsertCurrentPin;
    this.tvChangePinMBWayInsertNewPin = tvChangePinMBWayInsertNewPin;
    this.tvChangePinMBWayRepeatNewPin = tvChangePinMBWayRepeatNewPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, typed as RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityChangePinMbWayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout's root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePinMbWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater can still use parent
    // to build layout params while the attach happens explicitly below; the result is the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.activity_change_pin_mb_way, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePinMbWayBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id still in "id".
    int id;
    missingId: {
      // The layout's root doubles as the activityChangePinMbWayRoot field; the cast throws
      // ClassCastException before any lookup if bind gets a view that is not a RelativeLayout.
      RelativeLayout activityChangePinMbWayRoot = (RelativeLayout) rootView;

      id = R.id.bottomContainer;
      // findChildViewById searches below the root, and the checks run in a fixed order, so when
      // several views are absent only the first one in this sequence is reported.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btChangePinMBWayChangeButton;
      AppCompatButton btChangePinMBWayChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (btChangePinMBWayChangeButton == null) {
        break missingId;
      }

      // Example: if only guidelineLeft is absent, the first two lookups succeed, id now holds
      // R.id.guidelineLeft, the break skips the constructor and the message ends in
      // id/guidelineLeft.
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.scChangePinMBWayInsertCurrentPin;
      SecretCodeInput scChangePinMBWayInsertCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (scChangePinMBWayInsertCurrentPin == null) {
        break missingId;
      }

      id = R.id.scChangePinMBWayInsertNewPin;
      SecretCodeInput scChangePinMBWayInsertNewPin = ViewBindings.findChildViewById(rootView, id);
      if (scChangePinMBWayInsertNewPin == null) {
        break missingId;
      }

      id = R.id.scChangePinMBWayRepeatNewPin;
      SecretCodeInput scChangePinMBWayRepeatNewPin = ViewBindings.findChildViewById(rootView, id);
      if (scChangePinMBWayRepeatNewPin == null) {
        break missingId;
      }

      id = R.id.tvChangePinMBWayInsertCurrentPin;
      AppCompatTextView tvChangePinMBWayInsertCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePinMBWayInsertCurrentPin == null) {
        break missingId;
      }

      id = R.id.tvChangePinMBWayInsertNewPin;
      AppCompatTextView tvChangePinMBWayInsertNewPin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePinMBWayInsertNewPin == null) {
        break missingId;
      }

      id = R.id.tvChangePinMBWayRepeatNewPin;
      AppCompatTextView tvChangePinMBWayRepeatNewPin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePinMBWayRepeatNewPin == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned non-null, which is what keeps the
      // @NonNull fields true.
      return new ActivityChangePinMbWayBinding((RelativeLayout) rootView, activityChangePinMbWayRoot,
          bottomContainer, btChangePinMBWayChangeButton, guidelineLeft, guidelineRight,
          scChangePinMBWayInsertCurrentPin, scChangePinMBWayInsertNewPin,
          scChangePinMBWayRepeatNewPin, tvChangePinMBWayInsertCurrentPin,
          tvChangePinMBWayInsertNewPin, tvChangePinMBWayRepeatNewPin);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so a caller never receives a partially bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
