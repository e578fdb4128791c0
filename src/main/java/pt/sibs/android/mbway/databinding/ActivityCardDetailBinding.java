/*
 * Builds a typed handle on the card detail screen. inflate loads the activity_card_detail layout
 * and hands its root to bind. bind resolves thirteen required child views by id in a fixed order,
 * including a save button, a name input field, four detail rows, a scroll container and a badge
 * layout. It then passes them, together with the root, to the constructor, which only stores them
 * in final fields. A layout that lacks any of these views makes bind throw, so a returned instance
 * never holds a null view.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField;

public final class ActivityCardDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView, because bind passes the cast root view twice.
   */
  @NonNull
  public final ConstraintLayout activityCardDetailRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btSave;

  @NonNull
  public final Space emptySpace;

  @NonNull
  public final InputField ifChangeName;

  @NonNull
  public final AppCompatImageView imgCard;

  @NonNull
  public final CustomDetailRow rowIban;

  @NonNull
  public final CustomDetailRow rowMultischeme;

  @NonNull
  public final CustomDetailRow rowOrder;

  @NonNull
  public final CustomDetailRow rowPreferred;

  @NonNull
  public final CustomScrollView scrollContainer;

  @NonNull
  public final AppCompatTextView tvChangeName;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final LinearLayout verifiedCardBadge;

  /**
   * The constructor does no null checks and no lookups of its own. bind is the path that
   * guarantees every argument is non-null.
   */
  public ActivityCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCardDetailRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btSave, @NonNull Space emptySpace,
      @NonNull InputField ifChangeName, @NonNull AppCompatImageView imgCard,
      @NonNull CustomDetailRow rowIban, @NonNull CustomDetailRow rowMultischeme,
      @NonNull CustomDetailRow rowOrder, @NonNull CustomDetailRow rowPreferred,
      @NonNull CustomScrollView scrollContainer, @NonNull AppCompatTextView tvChangeName,
      @NonNull AppCompatTextView tvDelete, @NonNull LinearLayout verifiedCardBadge) {
    this.rootView = rootView;
    this.activityCardDetailRoot = activityCardDetailRoot;
    this.bottomContainer = bottomContainer;
    this.btSave = btSave;
    this.emptySpace = emptySpace;
    this.ifChangeName = ifChangeName;
    this.imgCard = imgCard;
    this.rowIban = rowIban;
    this.rowMultischeme = rowMultischeme;
    this.rowOrder = rowOrder;
    this.rowPreferred = rowPreferred;
    this.scrollContainer = scrollContainer;
    this.tvChangeName = tvChangeName;
    this.tvDelete = tvDelete;
    this.verifiedCardBadge = verifiedCardBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose, so the call returns the layout root itself rather
    // than the parent. Attachment is then done explicitly below.
    View root = inflater.inflate(R.layout.activity_card_detail, parent, false);
    // A null parent combined with attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardDetailBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before any child lookup.
    ConstraintLayout activityCardDetailRoot = (ConstraintLayout) rootView;
    int id;
    // The labeled block lets the first missing view skip every later lookup, and id records which
    // one failed. For example, if the first eight lookups succeed and rowPreferred is missing, id
    // stays R.ViewIds.rowPreferred. The four lookups after it (scrollContainer, tvChangeName,
    // tvDelete, verifiedCardBadge) never run.
    missingId: {
      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btSave;
      AppCompatButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.ViewIds.emptySpace;
      Space emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.ViewIds.ifChangeName;
      // findChildViewById is generic, and its type comes from the variable. A view of another
      // class under this id therefore fails with a ClassCastException at this assignment, not with
      // the break.
      InputField ifChangeName = ViewBindings.findChildViewById(rootView, id);
      if (ifChangeName == null) {
        break missingId;
      }

      id = R.ViewIds.imgCard;
      AppCompatImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.ViewIds.rowIban;
      CustomDetailRow rowIban = ViewBindings.findChildViewById(rootView, id);
      if (rowIban == null) {
        break missingId;
      }

      id = R.ViewIds.rowMultischeme;
      CustomDetailRow rowMultischeme = ViewBindings.findChildViewById(rootView, id);
      if (rowMultischeme == null) {
        break missingId;
      }

      id = R.ViewIds.rowOrder;
      CustomDetailRow rowOrder = ViewBindings.findChildViewById(rootView, id);
      if (rowOrder == null) {
        break missingId;
      }

      id = R.ViewIds.rowPreferred;
      CustomDetailRow rowPreferred = ViewBindings.findChildViewById(rootView, id);
      if (rowPreferred == null) {
        break missingId;
      }

      id = R.ViewIds.scrollContainer;
      CustomScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvChangeName;
      AppCompatTextView tvChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeName == null) {
        break missingId;
      }

      id = R.ViewIds.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.ViewIds.verifiedCardBadge;
      LinearLayout verifiedCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (verifiedCardBadge == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, because all four
      // CustomDetailRow rows share one type and a swap would still compile.
      return new ActivityCardDetailBinding((ConstraintLayout) rootView, activityCardDetailRoot,
          bottomContainer, btSave, emptySpace, ifChangeName, imgCard, rowIban, rowMultischeme,
          rowOrder, rowPreferred, scrollContainer, tvChangeName, tvDelete, verifiedCardBadge);
    }
    // The message carries the resource name resolved from id, which is the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
