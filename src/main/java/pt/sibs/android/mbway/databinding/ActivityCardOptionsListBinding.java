/*
 * Holds typed references to the views of the card options list layout, so callers need no
 * findViewById calls of their own. The two inflate methods build the view tree from
 * R.layout.activity_card_options_list and pass its root to bind. bind looks up each child by id
 * and stops at the first id it cannot find. Otherwise it passes the root and all found children to
 * the constructor, which only stores them. The fields are final, so a binding stays tied to the
 * one view tree it was built from.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. bind only reaches the
 * constructor once each of its lookups has returned a view.
 */
public final class ActivityCardOptionsListBinding implements ViewBinding {
  /**
   * The inflated layout's top view; getRoot returns it, and it is the same object stored in
   * activityCardOptionsListRoot.
   */
  public final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it and rootView always point
   * to one view.
   */
  public final RelativeLayout activityCardOptionsListRoot;

  public final AppCompatButton btCardOptionsListContinue;

  public final AppCompatButton btCardOptionsListFinishWizard;

  /**
   * Found through the id bt_container; the field name and the id entry differ, so searching
   * R.ViewIds for the field name alone will not find it.
   */
  public final LinearLayout btContainer;

  public final CustomScrollView cardlistScrollView;

  /**
   * Both guidelines are required like any other child: if either is removed from the layout, bind
   * throws.
   */
  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final ImageView ivNotificationsInfo;

  public final ImageView ivPredefinedCardsInfo;

  /**
   * The four step rows are nfc, phone, qrCode and transfer, and each has a circle, a number and a
   * text view. nfc is the only one with no arrow field, so code that loops over the steps must
   * handle it separately.
   */
  public final ConstraintLayout nfcOperationStep;

  public final AppCompatImageView nfcOptionCircle;

  public final AppCompatTextView nfcOptionNumber;

  public final AppCompatTextView nfcOptionText;

  public final LinearLayout operationStepsSection;

  public final ProgressBar pbNotifications;

  public final ConstraintLayout phoneOperationStep;

  public final AppCompatImageView phoneOptionArrow;

  public final AppCompatImageView phoneOptionCircle;

  public final AppCompatTextView phoneOptionNumber;

  public final AppCompatTextView phoneOptionText;

  public final ConstraintLayout qrCodeOperationStep;

  public final AppCompatImageView qrCodeOptionArrow;

  public final AppCompatImageView qrCodeOptionCircle;

  public final AppCompatTextView qrCodeOptionNumber;

  public final AppCompatTextView qrCodeOptionText;

  /**
   * rvCardList is a plain RecyclerView while rvNotifications is an OmegaRecyclerView. The declared
   * type here must match the view class used in the layout, or the assignment in bind fails with a
   * ClassCastException.
   */
  public final RecyclerView rvCardList;

  public final OmegaRecyclerView rvNotifications;

  public final SwipeRefreshLayout swipeRefresh;

  public final ConstraintLayout transferOperationStep;

  public final AppCompatImageView transferOptionArrow;

  public final AppCompatImageView transferOptionCircle;

  public final AppCompatTextView transferOptionNumber;

  public final AppCompatTextView transferOptionText;

  /**
   * The notifications and predefined cards sections each have a title, a description text view and
   * an info icon. Only the notifications side also has progress and error views.
   */
  public final AppCompatTextView tvNotificationsDescription;

  public final AppCompatTextView tvNotificationsError;

  public final AppCompatTextView tvNotificationsTitle;

  public final AppCompatTextView tvPredefinedCardsDescription;

  public final AppCompatTextView tvPredefinedCardsTitle;

  /**
   * Stores each argument as given with no checks, so a direct call can leave fields null; only
   * bind ensures each one was found. The argument order must match the field list exactly: many
   * parameters share a type, so a swap would still compile.
   */
  public ActivityCardOptionsListBinding(RelativeLayout rootView,
      RelativeLayout activityCardOptionsListRoot, AppCompatButton btCardOptionsListContinue,
      AppCompatButton btCardOptionsListFinishWizard, LinearLayout btContainer,
      CustomScrollView cardlistScrollView, Guideline guidelineLeft, Guideline guidelineRight,
      ImageView ivNotificationsInfo, ImageView ivPredefinedCardsInfo,
      ConstraintLayout nfcOperationStep, AppCompatImageView nfcOptionCircle,
      AppCompatTextView nfcOptionNumber, AppCompatTextView nfcOptionText,
      LinearLayout operationStepsSection, ProgressBar pbNotifications,
      ConstraintLayout phoneOperationStep, AppCompatImageView phoneOptionArrow,
      AppCompatImageView phoneOptionCircle, AppCompatTextView phoneOptionNumber,
      AppCompatTextView phoneOptionText, ConstraintLayout qrCodeOperationStep,
      AppCompatImageView qrCodeOptionArrow, AppCompatImageView qrCodeOptionCircle,
      AppCompatTextView qrCodeOptionNumber, AppCompatTextView qrCodeOptionText,
      RecyclerView rvCardList, OmegaRecyclerView rvNotifications, SwipeRefreshLayout swipeRefresh,
      ConstraintLayout transferOperationStep, AppCompatImageView transferOptionArrow,
      AppCompatImageView transferOptionCircle, AppCompatTextView transferOptionNumber,
      AppCompatTextView transferOptionText, AppCompatTextView tvNotificationsDescription,
      AppCompatTextView tvNotificationsError, AppCompatTextView tvNotificationsTitle,
      AppCompatTextView tvPredefinedCardsDescription, AppCompatTextView tvPredefinedCardsTitle) {
    this.rootView = rootView;
    this.activityCardOptionsListRoot = activityCardOptionsListRoot;
    this.btCardOptionsListContinue = btCardOptionsListContinue;
    this.btCardOptionsListFinishWizard = btCardOptionsListFinishWizard;
    this.btContainer = btContainer;
    this.cardlistScrollView = cardlistScrollView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivNotificationsInfo = ivNotificationsInfo;
    this.ivPredefinedCardsInfo = ivPredefinedCardsInfo;
    this.nfcOperationStep = nfcOperationStep;
    this.nfcOptionCircle = nfcOptionCircle;
    this.nfcOptionNumber = nfcOptionNumber;
    this.nfcOptionText = nfcOptionText;
    this.operationStepsSection = operationStepsSection;
    this.pbNotifications = pbNotifications;
    this.phoneOperationStep = phoneOperationStep;
    this.phoneOptionArrow = phoneOptionArrow;
    this.phoneOptionCircle = phoneOptionCircle;
    this.phoneOptionNumber = phoneOptionNumber;
    this.phoneOptionText = phoneOptionText;
    this.qrCodeOperationStep = qrCodeOperationStep;
    this.qrCodeOptionArrow = qrCodeOptionArrow;
    this.qrCodeOptionCircle = qrCodeOptionCircle;
    this.qrCodeOptionNumber = qrCodeOptionNumber;
    this.qrCodeOptionText = qrCodeOptionText;
    this.rvCardList = rvCardList;
    this.rvNotifications = rvNotifications;
    this.swipeRefresh = swipeRefresh;
    this.transferOperationStep = transferOperationStep;
    this.transferOptionArrow = transferOptionArrow;
    this.transferOptionCircle = transferOptionCircle;
    this.transferOptionNumber = transferOptionNumber;
    this.transferOptionText = transferOptionText;
    this.tvNotificationsDescription = tvNotificationsDescription;
    this.tvNotificationsError = tvNotificationsError;
    this.tvNotificationsTitle = tvNotificationsTitle;
    this.tvPredefinedCardsDescription = tvPredefinedCardsDescription;
    this.tvPredefinedCardsTitle = tvPredefinedCardsTitle;
  }

  /**
   * Returns the narrower RelativeLayout type, allowed as a covariant override of
   * ViewBinding.getRoot, so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build layout params for the root from, and
   * the root is not attached anywhere; the caller must add it to a view hierarchy itself.
   */
  public static ActivityCardOptionsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params for the root, while the attach
   * step is done by hand afterwards. A true flag with a null parent throws a NullPointerException
   * at addView.
   */
  public static ActivityCardOptionsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout root rather than the parent, which bind
    // needs because it casts what it receives to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_card_options_list, parent, false);
    // addView with no index appends the root after any children the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already inflated view tree, for example one inflated elsewhere and handed in. The
   * root must be a RelativeLayout, or the first cast throws a ClassCastException.
   */
  public static ActivityCardOptionsListBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A labeled block: every break leaves it with id still holding the id that failed. Only a full
    // pass reaches the return inside it, so the code after the block runs only on failure.
    missingId: {
      // The root also serves as the activityCardOptionsListRoot field, so no id lookup is made for
      // it.
      RelativeLayout activityCardOptionsListRoot = (RelativeLayout) rootView;

      // Each step sets id before the search so the failure path below can name it.
      // findChildViewById looks through the root's descendants, and its generic result is cast to
      // the local's type on assignment.
      id = R.ViewIds.btCardOptionsListContinue;
      AppCompatButton btCardOptionsListContinue = ViewBindings.findChildViewById(rootView, id);
      // If both this view and rvCardList were missing, this break fires first and the message
      // names only this id; the later lookups never run.
      if (btCardOptionsListContinue == null) {
        break missingId;
      }

      id = R.ViewIds.btCardOptionsListFinishWizard;
      AppCompatButton btCardOptionsListFinishWizard = ViewBindings.findChildViewById(rootView, id);
      if (btCardOptionsListFinishWizard == null) {
        break missingId;
      }

      // The id entry is bt_container, unlike the camel case used for the other ids.
      id = R.ViewIds.bt_container;
      LinearLayout btContainer = ViewBindings.findChildViewById(rootView, id);
      if (btContainer == null) {
        break missingId;
      }

      id = R.ViewIds.cardlistScrollView;
      CustomScrollView cardlistScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cardlistScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.ivNotificationsInfo;
      ImageView ivNotificationsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationsInfo == null) {
        break missingId;
      }

      id = R.ViewIds.ivPredefinedCardsInfo;
      ImageView ivPredefinedCardsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPredefinedCardsInfo == null) {
        break missingId;
      }

      id = R.ViewIds.nfcOperationStep;
      ConstraintLayout nfcOperationStep = ViewBindings.findChildViewById(rootView, id);
      if (nfcOperationStep == null) {
        break missingId;
      }

      id = R.ViewIds.nfcOptionCircle;
      AppCompatImageView nfcOptionCircle = ViewBindings.findChildViewById(rootView, id);
      if (nfcOptionCircle == null) {
        break missingId;
      }

      id = R.ViewIds.nfcOptionNumber;
      AppCompatTextView nfcOptionNumber = ViewBindings.findChildViewById(rootView, id);
      if (nfcOptionNumber == null) {
        break missingId;
      }

      id = R.ViewIds.nfcOptionText;
      AppCompatTextView nfcOptionText = ViewBindings.findChildViewById(rootView, id);
      if (nfcOptionText == null) {
        break missingId;
      }

      id = R.ViewIds.operationStepsSection;
      LinearLayout operationStepsSection = ViewBindings.findChildViewById(rootView, id);
      if (operationStepsSection == null) {
        break missingId;
      }

      id = R.ViewIds.pbNotifications;
      ProgressBar pbNotifications = ViewBindings.findChildViewById(rootView, id);
      if (pbNotifications == null) {
        break missingId;
      }

      id = R.ViewIds.phoneOperationStep;
      ConstraintLayout phoneOperationStep = ViewBindings.findChildViewById(rootView, id);
      if (phoneOperationStep == null) {
        break missingId;
      }

      id = R.ViewIds.phoneOptionArrow;
      AppCompatImageView phoneOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (phoneOptionArrow == null) {
        break missingId;
      }

      id = R.ViewIds.phoneOptionCircle;
      AppCompatImageView phoneOptionCircle = ViewBindings.findChildViewById(rootView, id);
      if (phoneOptionCircle == null) {
        break missingId;
      }

      id = R.ViewIds.phoneOptionNumber;
      AppCompatTextView phoneOptionNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneOptionNumber == null) {
        break missingId;
      }

      id = R.ViewIds.phoneOptionText;
      AppCompatTextView phoneOptionText = ViewBindings.findChildViewById(rootView, id);
      if (phoneOptionText == null) {
        break missingId;
      }

      id = R.ViewIds.qrCodeOperationStep;
      ConstraintLayout qrCodeOperationStep = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeOperationStep == null) {
        break missingId;
      }

      id = R.ViewIds.qrCodeOptionArrow;
      AppCompatImageView qrCodeOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeOptionArrow == null) {
        break missingId;
      }

      id = R.ViewIds.qrCodeOptionCircle;
      AppCompatImageView qrCodeOptionCircle = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeOptionCircle == null) {
        break missingId;
      }

      id = R.ViewIds.qrCodeOptionNumber;
      AppCompatTextView qrCodeOptionNumber = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeOptionNumber == null) {
        break missingId;
      }

      id = R.ViewIds.qrCodeOptionText;
      AppCompatTextView qrCodeOptionText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeOptionText == null) {
        break missingId;
      }

      id = R.ViewIds.rvCardList;
      RecyclerView rvCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvCardList == null) {
        break missingId;
      }

      id = R.ViewIds.rvNotifications;
      // A view with this id but of another class fails here with a ClassCastException rather than
      // the missing-view exception.
      OmegaRecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.transferOperationStep;
      ConstraintLayout transferOperationStep = ViewBindings.findChildViewById(rootView, id);
      if (transferOperationStep == null) {
        break missingId;
      }

      id = R.ViewIds.transferOptionArrow;
      AppCompatImageView transferOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (transferOptionArrow == null) {
        break missingId;
      }

      id = R.ViewIds.transferOptionCircle;
      AppCompatImageView transferOptionCircle = ViewBindings.findChildViewById(rootView, id);
      if (transferOptionCircle == null) {
        break missingId;
      }

      id = R.ViewIds.transferOptionNumber;
      AppCompatTextView transferOptionNumber = ViewBindings.findChildViewById(rootView, id);
      if (transferOptionNumber == null) {
        break missingId;
      }

      id = R.ViewIds.transferOptionText;
      AppCompatTextView transferOptionText = ViewBindings.findChildViewById(rootView, id);
      if (transferOptionText == null) {
        break missingId;
      }

      id = R.ViewIds.tvNotificationsDescription;
      AppCompatTextView tvNotificationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvNotificationsError;
      AppCompatTextView tvNotificationsError = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsError == null) {
        break missingId;
      }

      id = R.ViewIds.tvNotificationsTitle;
      AppCompatTextView tvNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvPredefinedCardsDescription;
      AppCompatTextView tvPredefinedCardsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPredefinedCardsDescription == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all thirty-seven lookups succeeded.
      id = R.ViewIds.tvPredefinedCardsTitle;
      AppCompatTextView tvPredefinedCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPredefinedCardsTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the first two constructor arguments are the same
      // object.
      return new ActivityCardOptionsListBinding((RelativeLayout) rootView,
          activityCardOptionsListRoot, btCardOptionsListContinue, btCardOptionsListFinishWizard,
          btContainer, cardlistScrollView, guidelineLeft, guidelineRight, ivNotificationsInfo,
          ivPredefinedCardsInfo, nfcOperationStep, nfcOptionCircle, nfcOptionNumber, nfcOptionText,
          operationStepsSection, pbNotifications, phoneOperationStep, phoneOptionArrow,
          phoneOptionCircle, phoneOptionNumber, phoneOptionText, qrCodeOperationStep,
          qrCodeOptionArrow, qrCodeOptionCircle, qrCodeOptionNumber, qrCodeOptionText, rvCardList,
          rvNotifications, swipeRefresh, transferOperationStep, transferOptionArrow,
          transferOptionCircle, transferOptionNumber, transferOptionText, tvNotificationsDescription,
          tvNotificationsError, tvNotificationsTitle, tvPredefinedCardsDescription,
          tvPredefinedCardsTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message is
    // readable. It throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this exception when the layout and this class disagree, for example after a
    // child id is removed or renamed in the layout but not here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
