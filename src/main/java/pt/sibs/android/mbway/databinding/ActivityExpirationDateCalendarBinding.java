/*
 * Gives typed access to the activity_expiration_date_calendar layout. That layout has a
 * ConstraintLayout root, a CardExpirationDateCalendar, merchant logo and name views, instruction
 * and selected-month texts, and a button inside a bottom container. inflate builds the views and
 * bind wires them, checking eight children in a fixed order. bind stops at the first ID that is
 * missing and throws a NullPointerException that names it. The root is exposed both as rootView
 * and as activityMbnetExpirationDateCalendarRoot, which are the same object.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.mbnet.CardExpirationDateCalendar;

public final class ActivityExpirationDateCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same instance as rootView, because bind takes it from the root and does not look it
   * up.
   */
  @NonNull
  public final ConstraintLayout activityMbnetExpirationDateCalendarRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnExpDateCalendar;

  /**
   * A custom calendar component from the app's mbnet components. Its own behaviour is reached
   * through this field.
   */
  @NonNull
  public final CardExpirationDateCalendar expDateCalendar;

  @NonNull
  public final LinearLayout layoutMerchantInfo;

  @NonNull
  public final AppCompatImageView merchantLogo;

  @NonNull
  public final AppCompatTextView merchantName;

  @NonNull
  public final AppCompatTextView tvInstructions;

  @NonNull
  public final AppCompatTextView tvSelectedMonth;

  public ActivityExpirationDateCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMbnetExpirationDateCalendarRoot,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnExpDateCalendar,
      @NonNull CardExpirationDateCalendar expDateCalendar,
      @NonNull LinearLayout layoutMerchantInfo, @NonNull AppCompatImageView merchantLogo,
      @NonNull AppCompatTextView merchantName, @NonNull AppCompatTextView tvInstructions,
      @NonNull AppCompatTextView tvSelectedMonth) {
    this.rootView = rootView;
    this.activityMbnetExpirationDateCalendarRoot = activityMbnetExpirationDateCalendarRoot;
    this.bottomContainer = bottomContainer;
    this.btnExpDateCalendar = btnExpDateCalendar;
    this.expDateCalendar = expDateCalendar;
    this.layoutMerchantInfo = layoutMerchantInfo;
    this.merchantLogo = merchantLogo;
    this.merchantName = merchantName;
    this.tvInstructions = tvInstructions;
    this.tvSelectedMonth = tvSelectedMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpirationDateCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpirationDateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The view is attached below when attachToParent is
    // true, which then needs parent to be non-null, and bind receives the layout root either way.
    View root = inflater.inflate(R.layout.activity_expiration_date_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpirationDateCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break leaves id naming the missing view. For
    // example, if merchantLogo and merchantName are both absent, the break happens at merchantLogo
    // and only that ID is reported.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout activityMbnetExpirationDateCalendarRoot = (ConstraintLayout) rootView;
      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btnExpDateCalendar;
      AppCompatButton btnExpDateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnExpDateCalendar == null) {
        break missingId;
      }

      id = R.ViewIds.expDateCalendar;
      CardExpirationDateCalendar expDateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (expDateCalendar == null) {
        break missingId;
      }

      id = R.ViewIds.layoutMerchantInfo;
      LinearLayout layoutMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMerchantInfo == null) {
        break missingId;
      }

      id = R.ViewIds.merchantLogo;
      AppCompatImageView merchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (merchantLogo == null) {
        break missingId;
      }

      id = R.ViewIds.merchantName;
      AppCompatTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      // The resource ID is tv_instructions, while the field is tvInstructions. The error message
      // uses the resource name, not the field name.
      id = R.ViewIds.tv_instructions;
      AppCompatTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.ViewIds.tvSelectedMonth;
      AppCompatTextView tvSelectedMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedMonth == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all ten constructor arguments are non-null.
      return new ActivityExpirationDateCalendarBinding((ConstraintLayout) rootView,
          activityMbnetExpirationDateCalendarRoot, bottomContainer, btnExpDateCalendar,
          expDateCalendar, layoutMerchantInfo, merchantLogo, merchantName, tvInstructions,
          tvSelectedMonth);
    }
    // The missing ID is resolved to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
