/*
 * Gives typed, direct references to the views of the activity_mbnet_detail_activity layout, so
 * callers do not look each one up by ID themselves. A caller either passes a LayoutInflater to one
 * of the two inflate overloads, which inflate the layout and hand its root to bind, or calls bind
 * on a root it already holds. bind looks up 40 descendant views in a fixed order, and every one is
 * required. It either builds an instance holding all of them or throws, naming the first ID it
 * could not find. Every field is final and set once in the constructor, so an instance keeps the
 * references it was built with.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.IconButton;
import pt.sibs.android.mbway.mobileui.shared.CopyOverrideTextView;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot; an instance has no mutable state of its own.
 */
public final class ActivityMbnetDetailActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root to RelativeLayout, so
   * the layout's top element has to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind passes the same cast root for this field and for rootView, so the two always refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout activityMbnetDetailActivityRoot;

  @NonNull
  public final IconButton buttonCancel;

  @NonNull
  public final IconButton buttonCopy;

  @NonNull
  public final IconButton buttonShow;

  @NonNull
  public final LinearLayout container;

  /**
   * The five Guideline fields are kept as required views; ConstraintLayout guidelines draw
   * nothing, yet bind still fails if any of them is absent from the layout.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeft2;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final AppCompatTextView mbNetActivityDetailAmount;

  /**
   * Declared as a plain View, so only View methods are available here without a cast; the same
   * holds for the status bar, top view and error spacing fields.
   */
  @NonNull
  public final View mbNetActivityDetailAmountProgress;

  @NonNull
  public final ImageView mbNetActivityDetailBankLogo;

  @NonNull
  public final ImageView mbNetActivityDetailBrand;

  @NonNull
  public final LinearLayout mbNetActivityDetailButtonsContainer;

  @NonNull
  public final ConstraintLayout mbNetActivityDetailCardArea;

  @NonNull
  public final ImageView mbNetActivityDetailCardZoom;

  @NonNull
  public final AppCompatTextView mbNetActivityDetailExpDate;

  @NonNull
  public final AppCompatTextView mbNetActivityDetailExpDateLabel;

  @NonNull
  public final AppCompatTextView mbNetActivityDetailLimit;

  @NonNull
  public final RelativeLayout mbNetActivityDetailMovementsContainer;

  @NonNull
  public final AppCompatTextView mbNetActivityDetailMovementsError;

  @NonNull
  public final View mbNetActivityDetailMovementsErrorBottomSpacing;

  @NonNull
  public final LinearLayout mbNetActivityDetailMovementsErrorContainer;

  @NonNull
  public final AppCompatTextView mbNetActivityDetailMovementsLabel;

  /**
   * Held as found; attaching an adapter or layout manager to this list is left to the code that
   * uses the binding.
   */
  @NonNull
  public final RecyclerView mbNetActivityDetailMovementsList;

  @NonNull
  public final LinearLayout mbNetActivityDetailMovementsMore;

  @NonNull
  public final CopyOverrideTextView mbNetActivityDetailNumber;

  @NonNull
  public final ProgressBar mbNetActivityDetailProgressRing;

  @NonNull
  public final AppCompatTextView mbNetActivityDetailSecretCode;

  @NonNull
  public final AppCompatTextView mbNetActivityDetailSecretCodeLabel;

  @NonNull
  public final View mbNetActivityDetailStatusBar;

  @NonNull
  public final View mbNetActivityDetailTopView;

  @NonNull
  public final AppCompatTextView mbNetActivityDetailType;

  @NonNull
  public final ConstraintLayout mbNetActivityDetailTypeView;

  @NonNull
  public final AppCompatTextView mbNetCardProductName;

  /**
   * The three CustomDetailRow fields are required like every other view; the layout must contain a
   * view of that class under each of these IDs.
   */
  @NonNull
  public final CustomDetailRow rowAmount;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowCreatedAt;

  @NonNull
  public final ConstraintLayout scrollChild;

  @NonNull
  public final LinearLayout whiteScreen;

  public ActivityMbnetDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMbnetDetailActivityRoot, @NonNull IconButton buttonCancel,
      @NonNull IconButton buttonCopy, @NonNull IconButton buttonShow,
      @NonNull LinearLayout container, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineLeft2,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineRight2,
      @NonNull AppCompatTextView mbNetActivityDetailAmount,
      @NonNull View mbNetActivityDetailAmountProgress, @NonNull ImageView mbNetActivityDetailBankLogo,
      @NonNull ImageView mbNetActivityDetailBrand,
      @NonNull LinearLayout mbNetActivityDetailButtonsContainer,
      @NonNull ConstraintLayout mbNetActivityDetailCardArea,
      @NonNull ImageView mbNetActivityDetailCardZoom,
      @NonNull AppCompatTextView mbNetActivityDetailExpDate,
      @NonNull AppCompatTextView mbNetActivityDetailExpDateLabel,
      @NonNull AppCompatTextView mbNetActivityDetailLimit,
      @NonNull RelativeLayout mbNetActivityDetailMovementsContainer,
      @NonNull AppCompatTextView mbNetActivityDetailMovementsError,
      @NonNull View mbNetActivityDetailMovementsErrorBottomSpacing,
      @NonNull LinearLayout mbNetActivityDetailMovementsErrorContainer,
      @NonNull AppCompatTextView mbNetActivityDetailMovementsLabel,
      @NonNull RecyclerView mbNetActivityDetailMovementsList,
      @NonNull LinearLayout mbNetActivityDetailMovementsMore,
      @NonNull CopyOverrideTextView mbNetActivityDetailNumber,
      @NonNull ProgressBar mbNetActivityDetailProgressRing,
      @NonNull AppCompatTextView mbNetActivityDetailSecretCode,
      @NonNull AppCompatTextView mbNetActivityDetailSecretCodeLabel,
      @NonNull View mbNetActivityDetailStatusBar, @NonNull View mbNetActivityDetailTopView,
      @NonNull AppCompatTextView mbNetActivityDetailType,
      @NonNull ConstraintLayout mbNetActivityDetailTypeView,
      @NonNull AppCompatTextView mbNetCardProductName, @NonNull CustomDetailRow rowAmount,
      @NonNull CustomDetailRow rowCard, @NonNull CustomDetailRow rowCreatedAt,
      @NonNull ConstraintLayout scrollChild, @NonNull LinearLayout whiteScreen) {
    // Assignments only copy references; no view is inspected or changed while the binding is
    // built.
    this.rootView = rootView;
    this.activityMbnetDetailActivityRoot = activityMbnetDetailActivityRoot;
    this.buttonCancel = buttonCancel;
    this.buttonCopy = buttonCopy;
    this.buttonShow = buttonShow;
    this.container = container;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeft2 = guidelineLeft2;
    this.guidelineRight = guidelineRight;
    this.guidelineRight2 = guidelineRight2;
    this.mbNetActivityDetailAmount = mbNetActivityDetailAmount;
    this.mbNetActivityDetailAmountProgress = mbNetActivityDetailAmountProgress;
    this.mbNetActivityDetailBankLogo = mbNetActivityDetailBankLogo;
    this.mbNetActivityDetailBrand = mbNetActivityDetailBrand;
    this.mbNetActivityDetailButtonsContainer = mbNetActivityDetailButtonsContainer;
    this.mbNetActivityDetailCardArea = mbNetActivityDetailCardArea;
    this.mbNetActivityDetailCardZoom = mbNetActivityDetailCardZoom;
    this.mbNetActivityDetailExpDate = mbNetActivityDetailExpDate;
    this.mbNetActivityDetailExpDateLabel = mbNetActivityDetailExpDateLabel;
    this.mbNetActivityDetailLimit = mbNetActivityDetailLimit;
    this.mbNetActivityDetailMovementsContainer = mbNetActivityDetailMovementsContainer;
    this.mbNetActivityDetailMovementsError = mbNetActivityDetailMovementsError;
    this.mbNetActivityDetailMovementsErrorBottomSpacing = mbNetActivityDetailMovementsErrorBottomSpacing;
    this.mbNetActivityDetailMovementsErrorContainer = mbNetActivityDetailMovementsErrorContainer;
    this.mbNetActivityDetailMovementsLabel = mbNetActivityDetailMovementsLabel;
    this.mbNetActivityDetailMovementsList = mbNetActivityDetailMovementsList;
    this.mbNetActivityDetailMovementsMore = mbNetActivityDetailMovementsMore;
    this.mbNetActivityDetailNumber = mbNetActivityDetailNumber;
    this.mbNetActivityDetailProgressRing = mbNetActivityDetailProgressRing;
    this.mbNetActivityDetailSecretCode = mbNetActivityDetailSecretCode;
    this.mbNetActivityDetailSecretCodeLabel = mbNetActivityDetailSecretCodeLabel;
    this.mbNetActivityDetailStatusBar = mbNetActivityDetailStatusBar;
    this.mbNetActivityDetailTopView = mbNetActivityDetailTopView;
    this.mbNetActivityDetailType = mbNetActivityDetailType;
    this.mbNetActivityDetailTypeView = mbNetActivityDetailTypeView;
    this.mbNetCardProductName = mbNetCardProductName;
    this.rowAmount = rowAmount;
    this.rowCard = rowCard;
    this.rowCreatedAt = rowCreatedAt;
    this.scrollChild = scrollChild;
    this.whiteScreen = whiteScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very object also held in activityMbnetDetailActivityRoot, because bind supplies
    // the same cast root for both.
    return rootView;
  }

  @NonNull
  public static ActivityMbnetDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; without a parent the inflater builds no LayoutParams
    // from the root's layout attributes, so whoever adds the root, such as setContentView,
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMbnetDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent is used only to build LayoutParams and the call
    // returns the inflated root itself; with true, LayoutInflater would return the parent instead,
    // and binding that would look for the views in the wrong tree.
    View root = inflater.inflate(R.layout.activity_mbnet_detail_activity, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since the add below
    // calls a method on it; with a null parent and true, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMbnetDetailActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup that ran last; after a break it identifies the view that was not
    // found, which the message at the end reports.
    int id;
    // Labeled block: a failed lookup breaks out of it, which skips the return inside and falls
    // through to the throw below, while full success returns from within the block.
    missingId: {
      // Cast happens before any lookup, so a root that is not a RelativeLayout fails at once with
      // ClassCastException instead of the missing-view error.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent the exception names only the earliest one in this sequence.
      id = R.id.buttonCancel;
      // findChildViewById searches the views under the given root for this ID and returns null if
      // none matches; its result is cast to the declared type, so a view with the right ID but an
      // unrelated class throws ClassCastException here rather than taking the missing-view path.
      IconButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonCopy;
      IconButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonShow;
      IconButton buttonShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShow == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineLeft2;
      Guideline guidelineLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft2 == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineRight2;
      Guideline guidelineRight2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      // From here on, text fields are typed as AppCompatTextView; a layout view of another class
      // under the same ID would fail at this assignment.
      id = R.id.mbNetActivityDetailAmount;
      AppCompatTextView mbNetActivityDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailAmount == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailAmountProgress;
      // Typed as View, so any view class under this ID is accepted; only its presence is checked.
      View mbNetActivityDetailAmountProgress = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailAmountProgress == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailBankLogo;
      ImageView mbNetActivityDetailBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailBankLogo == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailBrand;
      ImageView mbNetActivityDetailBrand = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailBrand == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailButtonsContainer;
      LinearLayout mbNetActivityDetailButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailButtonsContainer == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailCardArea;
      ConstraintLayout mbNetActivityDetailCardArea = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailCardArea == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailCardZoom;
      ImageView mbNetActivityDetailCardZoom = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailCardZoom == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailExpDate;
      AppCompatTextView mbNetActivityDetailExpDate = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailExpDate == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailExpDateLabel;
      AppCompatTextView mbNetActivityDetailExpDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailExpDateLabel == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailLimit;
      AppCompatTextView mbNetActivityDetailLimit = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailLimit == null) {
        break missingId;
      }

      // This container is looked up on its own, separately from the error, label and list views
      // checked after it; nothing here checks where those views sit in the tree.
      id = R.id.mbNetActivityDetailMovementsContainer;
      RelativeLayout mbNetActivityDetailMovementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementsContainer == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailMovementsError;
      AppCompatTextView mbNetActivityDetailMovementsError = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementsError == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailMovementsErrorBottomSpacing;
      View mbNetActivityDetailMovementsErrorBottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementsErrorBottomSpacing == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailMovementsErrorContainer;
      LinearLayout mbNetActivityDetailMovementsErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementsErrorContainer == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailMovementsLabel;
      AppCompatTextView mbNetActivityDetailMovementsLabel = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementsLabel == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailMovementsList;
      // The list is only located; its adapter and contents are not touched during binding.
      RecyclerView mbNetActivityDetailMovementsList = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementsList == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailMovementsMore;
      LinearLayout mbNetActivityDetailMovementsMore = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailMovementsMore == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailNumber;
      // The cast to CopyOverrideTextView requires the layout to declare a view of that class under
      // this ID; a plain TextView there would throw ClassCastException.
      CopyOverrideTextView mbNetActivityDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailNumber == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailProgressRing;
      ProgressBar mbNetActivityDetailProgressRing = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailProgressRing == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailSecretCode;
      AppCompatTextView mbNetActivityDetailSecretCode = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailSecretCode == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailSecretCodeLabel;
      AppCompatTextView mbNetActivityDetailSecretCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailSecretCodeLabel == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailStatusBar;
      // The status bar and top view are only required to exist, with no type beyond View expected.
      View mbNetActivityDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailStatusBar == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailTopView;
      View mbNetActivityDetailTopView = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailTopView == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailType;
      AppCompatTextView mbNetActivityDetailType = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailType == null) {
        break missingId;
      }

      id = R.id.mbNetActivityDetailTypeView;
      ConstraintLayout mbNetActivityDetailTypeView = ViewBindings.findChildViewById(rootView, id);
      if (mbNetActivityDetailTypeView == null) {
        break missingId;
      }

      id = R.id.mbNetCardProductName;
      AppCompatTextView mbNetCardProductName = ViewBindings.findChildViewById(rootView, id);
      if (mbNetCardProductName == null) {
        break missingId;
      }

      id = R.id.rowAmount;
      // The three rows are fetched one after another, so if rowAmount and rowCard were both
      // missing, the error would name rowAmount.
      CustomDetailRow rowAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowAmount == null) {
        break missingId;
      }

      id = R.id.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.id.rowCreatedAt;
      CustomDetailRow rowCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (rowCreatedAt == null) {
        break missingId;
      }

      id = R.id.scrollChild;
      ConstraintLayout scrollChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollChild == null) {
        break missingId;
      }

      // Last lookup; passing this check means all 40 views were found and none of the constructor
      // arguments is null.
      id = R.id.whiteScreen;
      // whiteScreen is typed as LinearLayout like the other containers, so its element in the
      // layout must be a LinearLayout or a subclass.
      LinearLayout whiteScreen = ViewBindings.findChildViewById(rootView, id);
      if (whiteScreen == null) {
        break missingId;
      }

      // The root goes in twice, once cast again and once as rootView_, so rootView and
      // activityMbnetDetailActivityRoot end up as the same object.
      return new ActivityMbnetDetailActivityBinding((RelativeLayout) rootView, rootView_, buttonCancel,
          buttonCopy, buttonShow, container, guidelineBottom, guidelineLeft, guidelineLeft2,
          guidelineRight, guidelineRight2, mbNetActivityDetailAmount,
          mbNetActivityDetailAmountProgress, mbNetActivityDetailBankLogo, mbNetActivityDetailBrand,
          mbNetActivityDetailButtonsContainer, mbNetActivityDetailCardArea,
          mbNetActivityDetailCardZoom, mbNetActivityDetailExpDate, mbNetActivityDetailExpDateLabel,
          mbNetActivityDetailLimit, mbNetActivityDetailMovementsContainer,
          mbNetActivityDetailMovementsError, mbNetActivityDetailMovementsErrorBottomSpacing,
          mbNetActivityDetailMovementsErrorContainer, mbNetActivityDetailMovementsLabel,
          mbNetActivityDetailMovementsList, mbNetActivityDetailMovementsMore,
          mbNetActivityDetailNumber, mbNetActivityDetailProgressRing, mbNetActivityDetailSecretCode,
          mbNetActivityDetailSecretCodeLabel, mbNetActivityDetailStatusBar,
          mbNetActivityDetailTopView, mbNetActivityDetailType, mbNetActivityDetailTypeView,
          mbNetCardProductName, rowAmount, rowCard, rowCreatedAt, scrollChild, whiteScreen);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName gives
    // a name of the form package:id/entry, so if rowCard were absent the message would end in
    // ":id/rowCard".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block; bind either
    // returns a complete binding or throws, and never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
