/*
 * Gives typed access to the views of the activity_donation_review layout, whose root is a
 * ConstraintLayout. inflate builds the view tree from the layout resource and hands it to bind;
 * bind can also be called on a tree inflated elsewhere. bind casts the root, then finds each
 * required child by id in a fixed order. It throws naming the first id it cannot resolve, so it
 * never returns a partly filled binding. activityDonationReviewRoot and rootView end up as the
 * same view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ActivityDonationReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, filled in bind by casting the root instead of by id.
   */
  @NonNull
  public final ConstraintLayout activityDonationReviewRoot;

  @NonNull
  public final LinearLayout amountArea;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Resolved from the id bt_continue, so a search for the field name alone will not find the
   * resource.
   */
  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final CardView donationHeader;

  @NonNull
  public final AppCompatTextView donationsAmount;

  @NonNull
  public final AppCompatImageView donationsLogo;

  @NonNull
  public final AppCompatTextView donationsOrganizationName;

  @NonNull
  public final CustomSeparatorH donationsToArea;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowFee;

  @NonNull
  public final CustomDetailRow rowNif;

  /**
   * Assigns the references without checking them; bind verifies that each view exists before
   * calling this.
   */
  public ActivityDonationReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDonationReviewRoot, @NonNull LinearLayout amountArea,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btContinue,
      @NonNull CardView donationHeader, @NonNull AppCompatTextView donationsAmount,
      @NonNull AppCompatImageView donationsLogo,
      @NonNull AppCompatTextView donationsOrganizationName,
      @NonNull CustomSeparatorH donationsToArea, @NonNull CustomDetailRow rowCard,
      @NonNull CustomDetailRow rowFee, @NonNull CustomDetailRow rowNif) {
    this.rootView = rootView;
    this.activityDonationReviewRoot = activityDonationReviewRoot;
    this.amountArea = amountArea;
    this.bottomContainer = bottomContainer;
    this.btContinue = btContinue;
    this.donationHeader = donationHeader;
    this.donationsAmount = donationsAmount;
    this.donationsLogo = donationsLogo;
    this.donationsOrganizationName = donationsOrganizationName;
    this.donationsToArea = donationsToArea;
    this.rowCard = rowCard;
    this.rowFee = rowFee;
    this.rowNif = rowNif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root keeps no parent
   * layout params.
   */
  @NonNull
  public static ActivityDonationReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root; attaching is done by hand
    // next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_donation_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all eleven child lookups succeed. Example: with only rowFee
   * absent, the first nine lookups succeed, the tenth breaks with id equal to R.ViewIds.rowFee,
   * and rowNif is never checked.
   */
  @NonNull
  public static ActivityDonationReviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout; this happens before any
      // id lookup.
      ConstraintLayout activityDonationReviewRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.amountArea;
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.bt_continue;
      AppCompatButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.ViewIds.donationHeader;
      CardView donationHeader = ViewBindings.findChildViewById(rootView, id);
      if (donationHeader == null) {
        break missingId;
      }

      id = R.ViewIds.donationsAmount;
      AppCompatTextView donationsAmount = ViewBindings.findChildViewById(rootView, id);
      if (donationsAmount == null) {
        break missingId;
      }

      id = R.ViewIds.donationsLogo;
      // findChildViewById returns its result under a generic type, so a view of another class
      // carrying this id fails with ClassCastException at this assignment rather than returning
      // null.
      AppCompatImageView donationsLogo = ViewBindings.findChildViewById(rootView, id);
      if (donationsLogo == null) {
        break missingId;
      }

      id = R.ViewIds.donationsOrganizationName;
      AppCompatTextView donationsOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (donationsOrganizationName == null) {
        break missingId;
      }

      id = R.ViewIds.donationsToArea;
      CustomSeparatorH donationsToArea = ViewBindings.findChildViewById(rootView, id);
      if (donationsToArea == null) {
        break missingId;
      }

      id = R.ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.ViewIds.rowFee;
      CustomDetailRow rowFee = ViewBindings.findChildViewById(rootView, id);
      if (rowFee == null) {
        break missingId;
      }

      id = R.ViewIds.rowNif;
      CustomDetailRow rowNif = ViewBindings.findChildViewById(rootView, id);
      if (rowNif == null) {
        break missingId;
      }

      return new ActivityDonationReviewBinding((ConstraintLayout) rootView,
          activityDonationReviewRoot, amountArea, bottomContainer, btContinue, donationHeader,
          donationsAmount, donationsLogo, donationsOrganizationName, donationsToArea, rowCard,
          rowFee, rowNif);
    }
    // id is whichever lookup broke out of the block; getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to whoever called bind or inflate; no partial binding is ever
    // built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
