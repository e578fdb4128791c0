/*
 * Binds the views of the donations NIF screen to typed fields: an input field, title, error text,
 * save message, disclaimer, continue button and two guidelines. The inflate overloads build the
 * tree from the layout and pass its root to bind, which finds each required child by id in field
 * order before calling the constructor. The root ConstraintLayout is kept as both rootView and
 * activityDonationNifRoot, which are the same object. A missing child ends binding with a
 * NullPointerException naming the first absent id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.R.ViewIds;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

public final class ActivityDonationsNifBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout activityDonationNifRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final AppCompatTextView donationsNifError;

  @NonNull
  public final AppCompatTextView donationsNifTitle;

  @NonNull
  public final GenericEditText etNif;

  /**
   * Guidelines are looked up like any other child, so the layout must keep both with these ids or
   * bind fails.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout layoutNif;

  @NonNull
  public final AppCompatTextView saveNIFMessage;

  /**
   * Typed as a plain TextView, unlike the other text fields, so code using it sees only the
   * TextView API.
   */
  @NonNull
  public final TextView tvDonationConfirmationDisclaimer;

  /**
   * Several parameters share a type (three AppCompatTextView, two LinearLayout, two Guideline), so
   * a swapped argument in bind compiles but binds the wrong view.
   */
  public ActivityDonationsNifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDonationNifRoot,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btContinue,
      @NonNull AppCompatTextView donationsNifError, @NonNull AppCompatTextView donationsNifTitle,
      @NonNull GenericEditText etNif, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull LinearLayout layoutNif,
      @NonNull AppCompatTextView saveNIFMessage,
      @NonNull TextView tvDonationConfirmationDisclaimer) {
    this.rootView = rootView;
    this.activityDonationNifRoot = activityDonationNifRoot;
    this.bottomContainer = bottomContainer;
    this.btContinue = btContinue;
    this.donationsNifError = donationsNifError;
    this.donationsNifTitle = donationsNifTitle;
    this.etNif = etNif;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.layoutNif = layoutNif;
    this.saveNIFMessage = saveNIFMessage;
    this.tvDonationConfirmationDisclaimer = tvDonationConfirmationDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationsNifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationsNifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from it; attaching is
    // done by the addView below.
    View root = inflater.inflate(R.layout.activity_donations_nif, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationsNifBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id set to the failed lookup, so only the
    // first missing child is reported. For example, if etNif is absent, id ends as ViewIds.etNif
    // and the guidelines are never checked.
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException first.
      ConstraintLayout activityDonationNifRoot = (ConstraintLayout) rootView;
      id = ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The id constant is bt_continue while the field is btContinue; the error message shows the
      // resource name, which contains bt_continue rather than the field name.
      id = ViewIds.bt_continue;
      AppCompatButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = ViewIds.donationsNifError;
      AppCompatTextView donationsNifError = ViewBindings.findChildViewById(rootView, id);
      if (donationsNifError == null) {
        break missingId;
      }

      id = ViewIds.donationsNifTitle;
      AppCompatTextView donationsNifTitle = ViewBindings.findChildViewById(rootView, id);
      if (donationsNifTitle == null) {
        break missingId;
      }

      id = ViewIds.etNif;
      GenericEditText etNif = ViewBindings.findChildViewById(rootView, id);
      if (etNif == null) {
        break missingId;
      }

      id = ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = ViewIds.layoutNif;
      LinearLayout layoutNif = ViewBindings.findChildViewById(rootView, id);
      if (layoutNif == null) {
        break missingId;
      }

      id = ViewIds.saveNIFMessage;
      AppCompatTextView saveNIFMessage = ViewBindings.findChildViewById(rootView, id);
      if (saveNIFMessage == null) {
        break missingId;
      }

      // As with bt_continue, the snake-case id differs from the field name
      // tvDonationConfirmationDisclaimer.
      id = ViewIds.tv_donation_confirmation_disclaimer;
      TextView tvDonationConfirmationDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationConfirmationDisclaimer == null) {
        break missingId;
      }

      return new ActivityDonationsNifBinding((ConstraintLayout) rootView,
          activityDonationNifRoot, bottomContainer, btContinue, donationsNifError, donationsNifTitle,
          etNif, guidelineLeft, guidelineRight, layoutNif, saveNIFMessage,
          tvDonationConfirmationDisclaimer);
    }
    // The failed id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
