/*
 * Binds the enrolment form R.layout.activity_mb_challenge_enrolment: an enrol button, first-name
 * and last-name EditProfileGenericInput fields with their label texts, a terms text and a
 * LinearLayout container under a RelativeLayout root. The inflate overloads create the view tree
 * and delegate to bind. bind resolves the seven child ids in field order and returns a binding
 * only when all are found, otherwise it throws naming the id that failed. Screens using this class
 * read and set the form through these fields instead of looking views up themselves.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.editprofile.EditProfileGenericInput;

public final class ActivityMbChallengeEnrolmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMbChallengeEnrolmentRoot;

  @NonNull
  public final AppCompatButton btnMBChallengeEnrol;

  @NonNull
  public final EditProfileGenericInput etMBChallengeFirstName;

  @NonNull
  public final EditProfileGenericInput etMBChallengeLastName;

  @NonNull
  public final LinearLayout mbChallengeEnrolContainer;

  @NonNull
  public final AppCompatTextView tvMBChallengeFirstNameLabel;

  @NonNull
  public final AppCompatTextView tvMBChallengeLastNameLabel;

  @NonNull
  public final AppCompatTextView tvMBChallengeTerms;

  /**
   * Keeps each view exactly as passed; validation lives in bind, so a binding from this
   * constructor directly is only as complete as its arguments.
   */
  public ActivityMbChallengeEnrolmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMbChallengeEnrolmentRoot,
      @NonNull AppCompatButton btnMBChallengeEnrol,
      @NonNull EditProfileGenericInput etMBChallengeFirstName,
      @NonNull EditProfileGenericInput etMBChallengeLastName,
      @NonNull LinearLayout mbChallengeEnrolContainer,
      @NonNull AppCompatTextView tvMBChallengeFirstNameLabel,
      @NonNull AppCompatTextView tvMBChallengeLastNameLabel,
      @NonNull AppCompatTextView tvMBChallengeTerms) {
    this.rootView = rootView;
    this.activityMbChallengeEnrolmentRoot = activityMbChallengeEnrolmentRoot;
    this.btnMBChallengeEnrol = btnMBChallengeEnrol;
    this.etMBChallengeFirstName = etMBChallengeFirstName;
    this.etMBChallengeLastName = etMBChallengeLastName;
    this.mbChallengeEnrolContainer = mbChallengeEnrolContainer;
    this.tvMBChallengeFirstNameLabel = tvMBChallengeFirstNameLabel;
    this.tvMBChallengeLastNameLabel = tvMBChallengeLastNameLabel;
    this.tvMBChallengeTerms = tvMBChallengeTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, the same object held in activityMbChallengeEnrolmentRoot.
    return rootView;
  }

  @NonNull
  public static ActivityMbChallengeEnrolmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMbChallengeEnrolmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; the optional
    // addView follows, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mb_challenge_enrolment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMbChallengeEnrolmentBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block past the return, leaving id set to the id
    // that failed.
    missingId: {
      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout activityMbChallengeEnrolmentRoot = (RelativeLayout) rootView;

      // The enrol button is checked first, so if both it and a name field are absent, the error
      // names btnMBChallengeEnrol.
      id = R.ViewIds.btnMBChallengeEnrol;
      AppCompatButton btnMBChallengeEnrol = ViewBindings.findChildViewById(rootView, id);
      if (btnMBChallengeEnrol == null) {
        break missingId;
      }

      id = R.ViewIds.etMBChallengeFirstName;
      // The lookup is typed to EditProfileGenericInput, so a view with this id must be that type
      // or a subclass or the assignment fails with ClassCastException.
      EditProfileGenericInput etMBChallengeFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etMBChallengeFirstName == null) {
        break missingId;
      }

      id = R.ViewIds.etMBChallengeLastName;
      EditProfileGenericInput etMBChallengeLastName = ViewBindings.findChildViewById(rootView, id);
      if (etMBChallengeLastName == null) {
        break missingId;
      }

      id = R.ViewIds.mbChallengeEnrolContainer;
      LinearLayout mbChallengeEnrolContainer = ViewBindings.findChildViewById(rootView, id);
      if (mbChallengeEnrolContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvMBChallengeFirstNameLabel;
      AppCompatTextView tvMBChallengeFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMBChallengeFirstNameLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvMBChallengeLastNameLabel;
      AppCompatTextView tvMBChallengeLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMBChallengeLastNameLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvMBChallengeTerms;
      AppCompatTextView tvMBChallengeTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvMBChallengeTerms == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeeded; the root is cast once more to fit
      // the constructor.
      return new ActivityMbChallengeEnrolmentBinding((RelativeLayout) rootView,
          activityMbChallengeEnrolmentRoot, btnMBChallengeEnrol, etMBChallengeFirstName,
          etMBChallengeLastName, mbChallengeEnrolContainer, tvMBChallengeFirstNameLabel,
          tvMBChallengeLastNameLabel, tvMBChallengeTerms);
    }
    // getResourceName gives the "package:id/name" form of the failed id, so the message points
    // straight at the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
