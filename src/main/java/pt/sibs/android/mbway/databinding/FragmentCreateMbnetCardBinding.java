/*
 * Wraps the create-card screen's inflated layout in typed, final fields. inflate builds the view
 * tree and hands its root to bind. bind looks up fifteen child views by id and passes them, with
 * the root cast to CustomScrollView, to the constructor. The child views form three parallel
 * groups, single, multiple and recurring, and each group has an icon, a container layout and
 * title, description and validity texts. Every field is assigned once in the constructor and never
 * reassigned, so a new view tree needs a new bind call.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

public final class FragmentCreateMbnetCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * CustomScrollView only after all fifteen lookups succeed, so a root of another type fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final CustomScrollView rootView;

  @NonNull
  public final AppCompatImageView ivMultiple;

  @NonNull
  public final AppCompatImageView ivRecurring;

  @NonNull
  public final AppCompatImageView ivSingle;

  @NonNull
  public final ConstraintLayout ltMultiple;

  @NonNull
  public final ConstraintLayout ltRecurring;

  @NonNull
  public final ConstraintLayout ltSingle;

  @NonNull
  public final AppCompatTextView tvMultipleDescription;

  @NonNull
  public final AppCompatTextView tvMultipleTitle;

  @NonNull
  public final AppCompatTextView tvMultipleValidity;

  @NonNull
  public final AppCompatTextView tvRecurringDescription;

  @NonNull
  public final AppCompatTextView tvRecurringTitle;

  @NonNull
  public final AppCompatTextView tvRecurringValidity;

  @NonNull
  public final AppCompatTextView tvSingleDescription;

  @NonNull
  public final AppCompatTextView tvSingleTitle;

  @NonNull
  public final AppCompatTextView tvSingleValidity;

  public FragmentCreateMbnetCardBinding(@NonNull CustomScrollView rootView,
      @NonNull AppCompatImageView ivMultiple, @NonNull AppCompatImageView ivRecurring,
      @NonNull AppCompatImageView ivSingle, @NonNull ConstraintLayout ltMultiple,
      @NonNull ConstraintLayout ltRecurring, @NonNull ConstraintLayout ltSingle,
      @NonNull AppCompatTextView tvMultipleDescription, @NonNull AppCompatTextView tvMultipleTitle,
      @NonNull AppCompatTextView tvMultipleValidity,
      @NonNull AppCompatTextView tvRecurringDescription,
      @NonNull AppCompatTextView tvRecurringTitle, @NonNull AppCompatTextView tvRecurringValidity,
      @NonNull AppCompatTextView tvSingleDescription, @NonNull AppCompatTextView tvSingleTitle,
      @NonNull AppCompatTextView tvSingleValidity) {
    this.rootView = rootView;
    this.ivMultiple = ivMultiple;
    this.ivRecurring = ivRecurring;
    this.ivSingle = ivSingle;
    this.ltMultiple = ltMultiple;
    this.ltRecurring = ltRecurring;
    this.ltSingle = ltSingle;
    this.tvMultipleDescription = tvMultipleDescription;
    this.tvMultipleTitle = tvMultipleTitle;
    this.tvMultipleValidity = tvMultipleValidity;
    this.tvRecurringDescription = tvRecurringDescription;
    this.tvRecurringTitle = tvRecurringTitle;
    this.tvRecurringValidity = tvRecurringValidity;
    this.tvSingleDescription = tvSingleDescription;
    this.tvSingleTitle = tvSingleTitle;
    this.tvSingleValidity = tvSingleValidity;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateMbnetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateMbnetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false so the inflater returns the layout's own root
    // rather than parent. parent is still passed so the root's layout params are made for it.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_create_mbnet_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws only once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateMbnetCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block. It skips the return at the end and falls
    // to the error path with id still holding the id that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If both tvMultipleTitle and
      // tvSingleValidity were missing, only tvMultipleTitle would be reported.
      id = R.ViewIds.ivMultiple;
      AppCompatImageView ivMultiple = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiple == null) {
        break missingId;
      }

      id = R.ViewIds.ivRecurring;
      AppCompatImageView ivRecurring = ViewBindings.findChildViewById(rootView, id);
      if (ivRecurring == null) {
        break missingId;
      }

      id = R.ViewIds.ivSingle;
      AppCompatImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.ViewIds.ltMultiple;
      ConstraintLayout ltMultiple = ViewBindings.findChildViewById(rootView, id);
      if (ltMultiple == null) {
        break missingId;
      }

      id = R.ViewIds.ltRecurring;
      ConstraintLayout ltRecurring = ViewBindings.findChildViewById(rootView, id);
      if (ltRecurring == null) {
        break missingId;
      }

      id = R.ViewIds.ltSingle;
      ConstraintLayout ltSingle = ViewBindings.findChildViewById(rootView, id);
      if (ltSingle == null) {
        break missingId;
      }

      id = R.ViewIds.tvMultipleDescription;
      AppCompatTextView tvMultipleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvMultipleTitle;
      AppCompatTextView tvMultipleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvMultipleValidity;
      AppCompatTextView tvMultipleValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleValidity == null) {
        break missingId;
      }

      id = R.ViewIds.tvRecurringDescription;
      AppCompatTextView tvRecurringDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvRecurringTitle;
      AppCompatTextView tvRecurringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvRecurringValidity;
      AppCompatTextView tvRecurringValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringValidity == null) {
        break missingId;
      }

      id = R.ViewIds.tvSingleDescription;
      AppCompatTextView tvSingleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvSingleTitle;
      AppCompatTextView tvSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvSingleValidity;
      AppCompatTextView tvSingleValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleValidity == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views, so the binding never holds a null
      // child view.
      return new FragmentCreateMbnetCardBinding((CustomScrollView) rootView, ivMultiple, ivRecurring,
          ivSingle, ltMultiple, ltRecurring, ltSingle, tvMultipleDescription, tvMultipleTitle,
          tvMultipleValidity, tvRecurringDescription, tvRecurringTitle, tvRecurringValidity,
          tvSingleDescription, tvSingleTitle, tvSingleValidity);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the id
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception at bind time instead of as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
