/*
 * Binds the views of the wearable movements fragment layout to typed fields. inflate creates
 * R.layout.fragment_wearable_manager_movements, optionally adds it to a parent, and passes it to
 * bind. bind looks up eighteen child views by id in a fixed order and builds the object only when
 * each one is found; otherwise it names the first absent id in a NullPointerException. The fields
 * never change afterwards, and getRoot returns the root bind was given.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class FragmentWearableManagerMovementsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind. Every other field is a descendant
   * of it and is non-null once bind has returned.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat amountInfo;

  @NonNull
  public final AppCompatTextView amountMaximum;

  @NonNull
  public final AppCompatTextView amountValue;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final AppCompatTextView limitWarning;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatTextView noMovementsText;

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

  @NonNull
  public final View warningAlignment;

  @NonNull
  public final LinearLayoutCompat warningLayout;

  @NonNull
  public final AppCompatTextView warningSubText;

  @NonNull
  public final AppCompatTextView warningText;

  /**
   * The only field whose lookup id is spelled differently from its name. bind finds it through
   * R.ViewIds.wearable_recycler_view.
   */
  @NonNull
  public final CustomRecyclerView wearableRecyclerView;

  /**
   * Stores the references without any lookup or check. Non-null fields are guaranteed only when
   * the object comes from bind.
   */
  public FragmentWearableManagerMovementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat amountInfo, @NonNull AppCompatTextView amountMaximum,
      @NonNull AppCompatTextView amountValue, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout layoutContainer, @NonNull AppCompatTextView limitWarning,
      @NonNull ProgressBar loading, @NonNull AppCompatTextView noMovementsText,
      @NonNull LinearLayoutCompat statusLayout, @NonNull AppCompatTextView statusText,
      @NonNull CardView summaryCard, @NonNull ConstraintLayout summaryLayout,
      @NonNull AppCompatTextView tvCardType, @NonNull View warningAlignment,
      @NonNull LinearLayoutCompat warningLayout, @NonNull AppCompatTextView warningSubText,
      @NonNull AppCompatTextView warningText,
      @NonNull CustomRecyclerView wearableRecyclerView) {
    this.rootView = rootView;
    this.amountInfo = amountInfo;
    this.amountMaximum = amountMaximum;
    this.amountValue = amountValue;
    this.icon = icon;
    this.layoutContainer = layoutContainer;
    this.limitWarning = limitWarning;
    this.loading = loading;
    this.noMovementsText = noMovementsText;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.summaryCard = summaryCard;
    this.summaryLayout = summaryLayout;
    this.tvCardType = tvCardType;
    this.warningAlignment = warningAlignment;
    this.warningLayout = warningLayout;
    this.warningSubText = warningSubText;
    this.warningText = warningText;
    this.wearableRecyclerView = wearableRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the root element's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentWearableManagerMovementsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableManagerMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the returned root is the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_wearable_manager_movements, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableManagerMovementsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the failure path can name the view that was missing.
    int id;
    // Labeled block shared by all eighteen lookups. A failure breaks out to the single error path
    // below, and success returns from inside.
    missingId: {
      id = R.ViewIds.amountInfo;
      // Searches only the children of rootView and their descendants, and yields null when
      // rootView is not a ViewGroup.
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

      // If loading were absent, id would hold R.ViewIds.loading when control breaks out. The
      // message would name that view, and the remaining eleven lookups would never run.
      id = R.ViewIds.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.ViewIds.noMovementsText;
      AppCompatTextView noMovementsText = ViewBindings.findChildViewById(rootView, id);
      if (noMovementsText == null) {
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
      // Plain View type, so any widget with this id is accepted. A wrong class for the other
      // fields fails the implicit cast at assignment.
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

      id = R.ViewIds.wearable_recycler_view;
      CustomRecyclerView wearableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wearableRecyclerView == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The cast rejects a root of another class
      // with ClassCastException.
      return new FragmentWearableManagerMovementsBinding((ConstraintLayout) rootView, amountInfo,
          amountMaximum, amountValue, icon, layoutContainer, limitWarning, loading,
          noMovementsText, statusLayout, statusText, summaryCard, summaryLayout, tvCardType,
          warningAlignment, warningLayout, warningSubText, warningText, wearableRecyclerView);
    }
    // Converts the numeric id into its package:type/entry resource name. An id with no matching
    // resource raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind and inflate declare nothing, and a layout lacking a required id ends the
    // call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
