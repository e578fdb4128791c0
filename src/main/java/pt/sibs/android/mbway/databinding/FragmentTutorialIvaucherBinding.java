/*
 * Holds typed references to the views of the fragment_tutorial_ivaucher layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and pass it to bind. bind finds
 * fifteen child views by id in a fixed order and hands them, with the root, to the private
 * constructor. The first lookup that returns null stops bind, which then throws a
 * NullPointerException naming that view's resource, so a returned binding has every field set.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

/**
 * Built only through bind, since the constructor is private; all fields are final and keep the
 * views found at bind time.
 */
public final class FragmentTutorialIvaucherBinding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot; unlike the balance binding, no second field
   * points at the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bullet1;

  @NonNull
  public final AppCompatTextView bullet2;

  @NonNull
  public final AppCompatTextView bullet3;

  @NonNull
  public final AppCompatTextView bullet4;

  @NonNull
  public final AppCompatTextView bullet5;

  @NonNull
  public final AppCompatTextView bulletText1;

  @NonNull
  public final AppCompatTextView bulletText2;

  @NonNull
  public final AppCompatTextView bulletText3;

  @NonNull
  public final AppCompatTextView bulletText3Compl;

  @NonNull
  public final AppCompatTextView bulletText4;

  @NonNull
  public final AppCompatTextView bulletText5;

  /**
   * The only field typed as a plain ImageView, while every other child here is an
   * AppCompatTextView, so the layout must hold an ImageView or subclass under iv_banner_img.
   */
  @NonNull
  public final ImageView ivBannerImg;

  @NonNull
  public final AppCompatTextView knowMoreLink;

  @NonNull
  public final AppCompatTextView termsLink;

  @NonNull
  public final AppCompatTextView tutorialTitle;

  /**
   * Stores its arguments unchecked; its first eleven view parameters are all AppCompatTextView, so
   * a swapped pair in bind's call would compile and silently misassign fields.
   */
  private FragmentTutorialIvaucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bullet1, @NonNull AppCompatTextView bullet2,
      @NonNull AppCompatTextView bullet3, @NonNull AppCompatTextView bullet4,
      @NonNull AppCompatTextView bullet5, @NonNull AppCompatTextView bulletText1,
      @NonNull AppCompatTextView bulletText2, @NonNull AppCompatTextView bulletText3,
      @NonNull AppCompatTextView bulletText3Compl, @NonNull AppCompatTextView bulletText4,
      @NonNull AppCompatTextView bulletText5, @NonNull ImageView ivBannerImg,
      @NonNull AppCompatTextView knowMoreLink, @NonNull AppCompatTextView termsLink,
      @NonNull AppCompatTextView tutorialTitle) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.bullet4 = bullet4;
    this.bullet5 = bullet5;
    this.bulletText1 = bulletText1;
    this.bulletText2 = bulletText2;
    this.bulletText3 = bulletText3;
    this.bulletText3Compl = bulletText3Compl;
    this.bulletText4 = bulletText4;
    this.bulletText5 = bulletText5;
    this.ivBannerImg = ivBannerImg;
    this.knowMoreLink = knowMoreLink;
    this.termsLink = termsLink;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one.
   */
  @NonNull
  public static FragmentTutorialIvaucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialIvaucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: parent only informs the root's layout params, and
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial_ivaucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only in the final return, after all lookups succeed, so a
   * root of another class fails there with ClassCastException.
   */
  @NonNull
  public static FragmentTutorialIvaucherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bullet1;
      AppCompatTextView bullet1 = rootView.findViewById(id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      AppCompatTextView bullet2 = rootView.findViewById(id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet3;
      AppCompatTextView bullet3 = rootView.findViewById(id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.bullet4;
      AppCompatTextView bullet4 = rootView.findViewById(id);
      if (bullet4 == null) {
        break missingId;
      }

      id = R.id.bullet5;
      AppCompatTextView bullet5 = rootView.findViewById(id);
      if (bullet5 == null) {
        break missingId;
      }

      id = R.id.bulletText1;
      AppCompatTextView bulletText1 = rootView.findViewById(id);
      if (bulletText1 == null) {
        break missingId;
      }

      id = R.id.bulletText2;
      AppCompatTextView bulletText2 = rootView.findViewById(id);
      if (bulletText2 == null) {
        break missingId;
      }

      id = R.id.bulletText3;
      AppCompatTextView bulletText3 = rootView.findViewById(id);
      if (bulletText3 == null) {
        break missingId;
      }

      id = R.id.bulletText3Compl;
      AppCompatTextView bulletText3Compl = rootView.findViewById(id);
      if (bulletText3Compl == null) {
        break missingId;
      }

      id = R.id.bulletText4;
      AppCompatTextView bulletText4 = rootView.findViewById(id);
      if (bulletText4 == null) {
        break missingId;
      }

      id = R.id.bulletText5;
      AppCompatTextView bulletText5 = rootView.findViewById(id);
      if (bulletText5 == null) {
        break missingId;
      }

      // The resource name iv_banner_img becomes the camelCase field ivBannerImg, so searching the
      // layout for the field name will not find this view.
      id = R.id.iv_banner_img;
      ImageView ivBannerImg = rootView.findViewById(id);
      if (ivBannerImg == null) {
        break missingId;
      }

      id = R.id.knowMoreLink;
      AppCompatTextView knowMoreLink = rootView.findViewById(id);
      if (knowMoreLink == null) {
        break missingId;
      }

      id = R.id.termsLink;
      AppCompatTextView termsLink = rootView.findViewById(id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.tutorialTitle;
      AppCompatTextView tutorialTitle = rootView.findViewById(id);
      if (tutorialTitle == null) {
        break missingId;
      }

      return new FragmentTutorialIvaucherBinding((ConstraintLayout) rootView, bullet1, bullet2,
          bullet3, bullet4, bullet5, bulletText1, bulletText2, bulletText3, bulletText3Compl,
          bulletText4, bulletText5, ivBannerImg, knowMoreLink, termsLink, tutorialTitle);
    }
    // id still holds the last id tried, which is the missing one; getResourceName gives its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
