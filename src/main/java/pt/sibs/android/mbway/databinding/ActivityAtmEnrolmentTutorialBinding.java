/*
 * Binds the activity_atm_enrolment_tutorial layout, whose root is a CustomScrollView, to typed
 * view references. inflate builds the view tree from the layout resource and hands it to bind.
 * bind casts the root, then finds a guideline and ten text views by id, and builds the binding
 * from them. The root fills both rootView and activityAtmEnrolmentTutorialRoot. Every field is
 * final and set once, and a missing view makes bind throw rather than leave a null field.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

public final class ActivityAtmEnrolmentTutorialBinding implements ViewBinding {
  @NonNull
  public final CustomScrollView rootView;

  @NonNull
  public final CustomScrollView activityAtmEnrolmentTutorialRoot;

  /**
   * A ConstraintLayout guideline, bound like any other child even though it only positions other
   * views and draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView mbnetbullet1;

  @NonNull
  public final AppCompatTextView mbnetbullet2;

  @NonNull
  public final AppCompatTextView mbnetbullet3;

  @NonNull
  public final AppCompatTextView mbnetbullet4;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final AppCompatTextView tvMbnetBullet1Desc;

  @NonNull
  public final AppCompatTextView tvMbnetBullet2Desc;

  @NonNull
  public final AppCompatTextView tvMbnetBullet3Desc;

  /**
   * Bound separately from tvMbnetBullet3Desc, so the third bullet has two description views while
   * bullets one, two and four have one each.
   */
  @NonNull
  public final AppCompatTextView tvMbnetBullet3DescSubtext;

  @NonNull
  public final AppCompatTextView tvMbnetBullet4Desc;

  public ActivityAtmEnrolmentTutorialBinding(@NonNull CustomScrollView rootView,
      @NonNull CustomScrollView activityAtmEnrolmentTutorialRoot, @NonNull Guideline guideline,
      @NonNull AppCompatTextView mbnetbullet1, @NonNull AppCompatTextView mbnetbullet2,
      @NonNull AppCompatTextView mbnetbullet3, @NonNull AppCompatTextView mbnetbullet4,
      @NonNull TextView tvHeader, @NonNull AppCompatTextView tvMbnetBullet1Desc,
      @NonNull AppCompatTextView tvMbnetBullet2Desc, @NonNull AppCompatTextView tvMbnetBullet3Desc,
      @NonNull AppCompatTextView tvMbnetBullet3DescSubtext,
      @NonNull AppCompatTextView tvMbnetBullet4Desc) {
    this.rootView = rootView;
    this.activityAtmEnrolmentTutorialRoot = activityAtmEnrolmentTutorialRoot;
    this.guideline = guideline;
    this.mbnetbullet1 = mbnetbullet1;
    this.mbnetbullet2 = mbnetbullet2;
    this.mbnetbullet3 = mbnetbullet3;
    this.mbnetbullet4 = mbnetbullet4;
    this.tvHeader = tvHeader;
    this.tvMbnetBullet1Desc = tvMbnetBullet1Desc;
    this.tvMbnetBullet2Desc = tvMbnetBullet2Desc;
    this.tvMbnetBullet3Desc = tvMbnetBullet3Desc;
    this.tvMbnetBullet3DescSubtext = tvMbnetBullet3DescSubtext;
    this.tvMbnetBullet4Desc = tvMbnetBullet4Desc;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    // Same object as activityAtmEnrolmentTutorialRoot, since bind passes the root for both.
    return rootView;
  }

  @NonNull
  public static ActivityAtmEnrolmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtmEnrolmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_atm_enrolment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws even though the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAtmEnrolmentTutorialBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a CustomScrollView throws
      // ClassCastException before any child lookup runs.
      CustomScrollView activityAtmEnrolmentTutorialRoot = (CustomScrollView) rootView;

      // From here, each lookup that returns null breaks out with id set to the view just searched.
      // For example, if mbnetbullet1 to mbnetbullet3 are found but mbnetbullet4 is not, the
      // message names mbnetbullet4 and the views after it are never searched.
      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.mbnetbullet1;
      AppCompatTextView mbnetbullet1 = ViewBindings.findChildViewById(rootView, id);
      if (mbnetbullet1 == null) {
        break missingId;
      }

      id = R.ViewIds.mbnetbullet2;
      AppCompatTextView mbnetbullet2 = ViewBindings.findChildViewById(rootView, id);
      if (mbnetbullet2 == null) {
        break missingId;
      }

      id = R.ViewIds.mbnetbullet3;
      AppCompatTextView mbnetbullet3 = ViewBindings.findChildViewById(rootView, id);
      if (mbnetbullet3 == null) {
        break missingId;
      }

      id = R.ViewIds.mbnetbullet4;
      AppCompatTextView mbnetbullet4 = ViewBindings.findChildViewById(rootView, id);
      if (mbnetbullet4 == null) {
        break missingId;
      }

      id = R.ViewIds.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The id constant is tv_mbnet_bullet1Desc while the field is tvMbnetBullet1Desc, and the
      // next four description ids follow the same split. A search by field name will not find
      // these ids.
      id = R.ViewIds.tv_mbnet_bullet1Desc;
      AppCompatTextView tvMbnetBullet1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvMbnetBullet1Desc == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mbnet_bullet2Desc;
      AppCompatTextView tvMbnetBullet2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvMbnetBullet2Desc == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mbnet_bullet3Desc;
      AppCompatTextView tvMbnetBullet3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvMbnetBullet3Desc == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mbnet_bullet3DescSubtext;
      AppCompatTextView tvMbnetBullet3DescSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvMbnetBullet3DescSubtext == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mbnet_bullet4Desc;
      AppCompatTextView tvMbnetBullet4Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvMbnetBullet4Desc == null) {
        break missingId;
      }

      // Every lookup succeeded, so all arguments are non-null; the root is cast again for the
      // rootView field.
      return new ActivityAtmEnrolmentTutorialBinding((CustomScrollView) rootView,
          activityAtmEnrolmentTutorialRoot, guideline, mbnetbullet1, mbnetbullet2, mbnetbullet3,
          mbnetbullet4, tvHeader, tvMbnetBullet1Desc, tvMbnetBullet2Desc, tvMbnetBullet3Desc,
          tvMbnetBullet3DescSubtext, tvMbnetBullet4Desc);
    }
    // Only reachable through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
