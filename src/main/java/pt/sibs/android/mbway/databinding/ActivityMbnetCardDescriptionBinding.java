/*
 * Binds the card-description layout R.layout.activity_mbnet_card_description: a proceed button, an
 * MBNetCardDescriptionInput, two Guidelines and a title text under a ConstraintLayout root.
 * inflate creates the view tree and passes it to bind. bind resolves the five children by id in
 * field order and returns a binding only if all are present, otherwise it throws naming the id
 * that failed.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.mbnet.MBNetCardDescriptionInput;

public final class ActivityMbnetCardDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityMbnetCardDescriptionRoot;

  @NonNull
  public final AppCompatButton btnMBNetDescriptionProceed;

  @NonNull
  public final MBNetCardDescriptionInput etMBNetCardDescription;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatTextView tvMBNetCardTitle;

  /**
   * Stores the views without checks; bind is what ensures none of them is null.
   */
  public ActivityMbnetCardDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMbnetCardDescriptionRoot,
      @NonNull AppCompatButton btnMBNetDescriptionProceed,
      @NonNull MBNetCardDescriptionInput etMBNetCardDescription, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight,
      @NonNull AppCompatTextView tvMBNetCardTitle) {
    this.rootView = rootView;
    this.activityMbnetCardDescriptionRoot = activityMbnetCardDescriptionRoot;
    this.btnMBNetDescriptionProceed = btnMBNetDescriptionProceed;
    this.etMBNetCardDescription = etMBNetCardDescription;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.tvMBNetCardTitle = tvMBNetCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which is also held as activityMbnetCardDescriptionRoot.
    return rootView;
  }

  @NonNull
  public static ActivityMbnetCardDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root without container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMbnetCardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; the attach is done separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mbnet_card_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMbnetCardDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, leaving id holding the id that was
    // not found.
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout activityMbnetCardDescriptionRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.btnMBNetDescriptionProceed;
      AppCompatButton btnMBNetDescriptionProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnMBNetDescriptionProceed == null) {
        break missingId;
      }

      id = R.ViewIds.etMBNetCardDescription;
      // The lookup is typed to MBNetCardDescriptionInput, so the view with this id must be of that
      // type or the assignment throws ClassCastException.
      MBNetCardDescriptionInput etMBNetCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (etMBNetCardDescription == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      // Both guidelines are required like the visible views, so a layout without either one fails
      // here.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.tvMBNetCardTitle;
      AppCompatTextView tvMBNetCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMBNetCardTitle == null) {
        break missingId;
      }

      // Reached only after all five child lookups succeeded; rootView is cast again to match the
      // constructor.
      return new ActivityMbnetCardDescriptionBinding((ConstraintLayout) rootView,
          activityMbnetCardDescriptionRoot, btnMBNetDescriptionProceed, etMBNetCardDescription,
          guidelineLeft, guidelineRight, tvMBNetCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the failed id's resource name, such as "id/tvMBNetCardTitle",
    // so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
