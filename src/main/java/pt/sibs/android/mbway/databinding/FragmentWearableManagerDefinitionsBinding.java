/*
 * Binds the views of the wearable definitions fragment layout to typed fields, so callers reach
 * each view without repeated lookups. Callers either call inflate, which creates
 * R.layout.fragment_wearable_manager_definitions and passes the result to bind, or call bind on a
 * view tree inflated elsewhere. bind looks up twenty-five child views by id in a fixed order and
 * builds the object only after every lookup succeeds. The first id that is not found stops the
 * search and is named in a NullPointerException. The fields never change after construction, and
 * getRoot returns the same root that bind received.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.IconButton;

public final class FragmentWearableManagerDefinitionsBinding implements ViewBinding {
  /**
   * Top of the layout tree. bind casts the view it is given to ConstraintLayout, so a layout with
   * a root of another class fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field below is a descendant of rootView matched by the R.ViewIds entry of the same name,
   * so none is null once bind has returned.
   */
  @NonNull
  public final LinearLayoutCompat amountInfo;

  @NonNull
  public final AppCompatTextView amountMaximum;

  @NonNull
  public final AppCompatTextView amountValue;

  @NonNull
  public final IconButton buttonLockWearable;

  @NonNull
  public final IconButton buttonRequestPin;

  @NonNull
  public final IconButton buttonResetLimit;

  @NonNull
  public final ConstraintLayout generalInfo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final AppCompatTextView limitWarning;

  @NonNull
  public final LinearLayoutCompat outlineButtons;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowDateExpiration;

  @NonNull
  public final CustomDetailRow rowMaxLimit;

  @NonNull
  public final CustomDetailRow rowWearableName;

  @NonNull
  public final LinearLayoutCompat statusLayout;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final AppCompatTextView tvCardType;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup. For the other
   * fields, a view of the wrong class fails the implicit cast at its assignment in bind.
   */
  @NonNull
  public final View warningAlignment;

  @NonNull
  public final LinearLayoutCompat warningLayout;

  @NonNull
  public final AppCompatTextView warningSubText;

  @NonNull
  public final AppCompatTextView warningText;

  @NonNull
  public final AppCompatTextView wrongPinText;

  /**
   * Only stores the references and runs no lookups or null checks. The guarantee that every field
   * holds a real view comes from building the object through bind.
   */
  public FragmentWearableManagerDefinitionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat amountInfo, @NonNull AppCompatTextView amountMaximum,
      @NonNull AppCompatTextView amountValue, @NonNull IconButton buttonLockWearable,
      @NonNull IconButton buttonRequestPin, @NonNull IconButton buttonResetLimit,
      @NonNull ConstraintLayout generalInfo, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout layoutContainer, @NonNull AppCompatTextView limitWarning,
      @NonNull LinearLayoutCompat outlineButtons, @NonNull CustomDetailRow rowCard,
      @NonNull CustomDetailRow rowDateExpiration, @NonNull CustomDetailRow rowMaxLimit,
      @NonNull CustomDetailRow rowWearableName, @NonNull LinearLayoutCompat statusLayout,
      @NonNull AppCompatTextView statusText, @NonNull CardView summaryCard,
      @NonNull ConstraintLayout summaryLayout, @NonNull AppCompatTextView tvCardType,
      @NonNull View warningAlignment, @NonNull LinearLayoutCompat warningLayout,
      @NonNull AppCompatTextView warningSubText, @NonNull AppCompatTextView warningText,
      @NonNull AppCompatTextView wrongPinText) {
    this.rootView = rootView;
    this.amountInfo = amountInfo;
    this.amountMaximum = amountMaximum;
    this.amountValue = amountValue;
    this.buttonLockWearable = buttonLockWearable;
    this.buttonRequestPin = buttonRequestPin;
    this.buttonResetLimit = buttonResetLimit;
    this.generalInfo = generalInfo;
    this.icon = icon;
    this.layoutContainer = layoutContainer;
    this.limitWarning = limitWarning;
    this.outlineButtons = outlineButtons;
    this.rowCard = rowCard;
    this.rowDateExpiration = rowDateExpiration;
    this.rowMaxLimit = rowMaxLimit;
    this.rowWearableName = rowWearableName;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.summaryCard = summaryCard;
    this.summaryLayout = summaryLayout;
    this.tvCardType = tvCardType;
    this.warningAlignment = warningAlignment;
    this.warningLayout = warningLayout;
    this.warningSubText = warningSubText;
    this.warningText = warningText;
    this.wrongPinText = wrongPinText;
  }

  /**
   * Returns the root held since construction, typed as ConstraintLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent. The root element's layout parameters are
   * then not resolved against any container.
   */
  @NonNull
  public static FragmentWearableManagerDefinitionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableManagerDefinitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards. The parent still
    // shapes the layout parameters, and the result is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_wearable_manager_definitions, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If an id is missing, the view is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentWearableManagerDefinitionsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails and control leaves the labeled
    // block, it still names the view that was not found.
    int id;
    // Every lookup sits inside this labeled block, so one failure path after it serves all
    // twenty-five views. A successful run returns from inside the block and never reaches that
    // path.
    missingId: {
      id = R.ViewIds.amountInfo;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when rootView is not a ViewGroup, which sends this first lookup
      // straight to the failure path.
      LinearLayoutCompat amountInfo = ViewBindings.findChildViewById(rootView, id);
      if (amountInfo == null) {
        break missingId;
      }

      id = R.ViewIds.amountMaximum;
      AppCompatTextView amountMaximum = ViewBindings.findChildViewById(rootView, id);
      if (amountMaximum == null) {
        break missingId;
      }

      id = R.ViewIds.amountValue;
      AppCompatTextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      // Order decides only which id the error names. If buttonLockWearable and rowCard were both
      // absent, the checks stop here, the message names buttonLockWearable, and rowCard is never
      // searched.
      id = R.ViewIds.buttonLockWearable;
      IconButton buttonLockWearable = ViewBindings.findChildViewById(rootView, id);
      if (buttonLockWearable == null) {
        break missingId;
      }

      id = R.ViewIds.buttonRequestPin;
      IconButton buttonRequestPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestPin == null) {
        break missingId;
      }

      id = R.ViewIds.buttonResetLimit;
      IconButton buttonResetLimit = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetLimit == null) {
        break missingId;
      }

      id = R.ViewIds.generalInfo;
      ConstraintLayout generalInfo = ViewBindings.findChildViewById(rootView, id);
      if (generalInfo == null) {
        break missingId;
      }

      id = R.ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.ViewIds.limitWarning;
      AppCompatTextView limitWarning = ViewBindings.findChildViewById(rootView, id);
      if (limitWarning == null) {
        break missingId;
      }

      id = R.ViewIds.outlineButtons;
      LinearLayoutCompat outlineButtons = ViewBindings.findChildViewById(rootView, id);
      if (outlineButtons == null) {
        break missingId;
      }

      id = R.ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.ViewIds.rowDateExpiration;
      CustomDetailRow rowDateExpiration = ViewBindings.findChildViewById(rootView, id);
      if (rowDateExpiration == null) {
        break missingId;
      }

      id = R.ViewIds.rowMaxLimit;
      CustomDetailRow rowMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (rowMaxLimit == null) {
        break missingId;
      }

      id = R.ViewIds.rowWearableName;
      CustomDetailRow rowWearableName = ViewBindings.findChildViewById(rootView, id);
      if (rowWearableName == null) {
        break missingId;
      }

      id = R.ViewIds.statusLayout;
      LinearLayoutCompat statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.ViewIds.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.summaryCard;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.ViewIds.summaryLayout;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardType;
      AppCompatTextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.ViewIds.warningAlignment;
      View warningAlignment = ViewBindings.findChildViewById(rootView, id);
      if (warningAlignment == null) {
        break missingId;
      }

      id = R.ViewIds.warningLayout;
      LinearLayoutCompat warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.ViewIds.warningSubText;
      AppCompatTextView warningSubText = ViewBindings.findChildViewById(rootView, id);
      if (warningSubText == null) {
        break missingId;
      }

      id = R.ViewIds.warningText;
      AppCompatTextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.ViewIds.wrongPinText;
      AppCompatTextView wrongPinText = ViewBindings.findChildViewById(rootView, id);
      if (wrongPinText == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null.
      return new FragmentWearableManagerDefinitionsBinding((ConstraintLayout) rootView, amountInfo,
          amountMaximum, amountValue, buttonLockWearable, buttonRequestPin, buttonResetLimit,
          generalInfo, icon, layoutContainer, limitWarning, outlineButtons, rowCard,
          rowDateExpiration, rowMaxLimit, rowWearableName, statusLayout, statusText, summaryCard,
          summaryLayout, tvCardType, warningAlignment, warningLayout, warningSubText, warningText,
          wrongPinText);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message. An id with no matching resource makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no catch clause, and a layout
    // without a required id ends the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
