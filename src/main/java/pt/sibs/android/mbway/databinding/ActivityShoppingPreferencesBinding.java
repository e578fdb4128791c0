/*
 * Binds the views of the shopping-preferences layout to typed final fields. Either inflate
 * overload builds the tree from the layout and passes it to bind. bind casts the root, looks up
 * nineteen child views by ID in a fixed order and gives twenty-one references to the constructor,
 * with the root filling two slots. bind can also wrap a tree inflated elsewhere, as long as every
 * ID is present under it. The object keeps no state beyond these references.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ActivityShoppingPreferencesBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills both this field and activityShoppingPreferencesRoot
   * with the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout activityShoppingPreferencesRoot;

  /**
   * The view with this ID must be a LinearLayoutCompat or a subclass. findChildViewById casts
   * generically, so a different type fails at the matching assignment in bind with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat bottomContainer;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * The three arrow images have separate fields and separate IDs, so each one must exist on its
   * own for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final AppCompatImageView ivArrow3;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final CustomSeparatorH separator1;

  @NonNull
  public final CustomSeparatorH separator2;

  /**
   * The three switches are only found and exposed here; this class sets no listeners and no
   * checked state on them.
   */
  @NonNull
  public final MaterialSwitch swDigitalReceipt;

  @NonNull
  public final MaterialSwitch swEmailShare;

  @NonNull
  public final MaterialSwitch swNifShare;

  @NonNull
  public final AppCompatTextView tvDataShare;

  @NonNull
  public final AppCompatTextView tvDigitalDocuments;

  @NonNull
  public final AppCompatTextView tvDigitalReceipt;

  @NonNull
  public final AppCompatTextView tvDigitalReceiptSubtitle;

  @NonNull
  public final AppCompatTextView tvDigitalReceiptSubtitle1;

  @NonNull
  public final AppCompatTextView tvDigitalReceiptSubtitle2;

  @NonNull
  public final AppCompatTextView tvEmailShare;

  @NonNull
  public final AppCompatTextView tvEmailShareSubtitle;

  /**
   * Takes the twenty-one views in the order bind passes them and stores each without checks.
   */
  public ActivityShoppingPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityShoppingPreferencesRoot,
      @NonNull LinearLayoutCompat bottomContainer, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivArrow2,
      @NonNull AppCompatImageView ivArrow3, @NonNull AppCompatImageView ivIcon,
      @NonNull CustomSeparatorH separator1, @NonNull CustomSeparatorH separator2,
      @NonNull MaterialSwitch swDigitalReceipt, @NonNull MaterialSwitch swEmailShare,
      @NonNull MaterialSwitch swNifShare, @NonNull AppCompatTextView tvDataShare,
      @NonNull AppCompatTextView tvDigitalDocuments, @NonNull AppCompatTextView tvDigitalReceipt,
      @NonNull AppCompatTextView tvDigitalReceiptSubtitle,
      @NonNull AppCompatTextView tvDigitalReceiptSubtitle1,
      @NonNull AppCompatTextView tvDigitalReceiptSubtitle2, @NonNull AppCompatTextView tvEmailShare,
      @NonNull AppCompatTextView tvEmailShareSubtitle) {
    this.rootView = rootView;
    this.activityShoppingPreferencesRoot = activityShoppingPreferencesRoot;
    this.bottomContainer = bottomContainer;
    this.btnSave = btnSave;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivIcon = ivIcon;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.swDigitalReceipt = swDigitalReceipt;
    this.swEmailShare = swEmailShare;
    this.swNifShare = swNifShare;
    this.tvDataShare = tvDataShare;
    this.tvDigitalDocuments = tvDigitalDocuments;
    this.tvDigitalReceipt = tvDigitalReceipt;
    this.tvDigitalReceiptSubtitle = tvDigitalReceiptSubtitle;
    this.tvDigitalReceiptSubtitle1 = tvDigitalReceiptSubtitle1;
    this.tvDigitalReceiptSubtitle2 = tvDigitalReceiptSubtitle2;
    this.tvEmailShare = tvEmailShare;
    this.tvEmailShareSubtitle = tvEmailShareSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. When attaching
    // is asked for, addView does it afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shopping_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block; the only other exit is the return at its end.
    missingId: {
      // The root is cast, not looked up, because findChildViewById never matches the view it is
      // given. A root of another type throws a ClassCastException here.
      ConstraintLayout activityShoppingPreferencesRoot = (ConstraintLayout) rootView;

      // Each step sets id before searching, so when a search returns null the break leaves id
      // naming that view. For example, if only iv_arrow_2 is absent, the first four lookups pass
      // and the error names iv_arrow_2.
      id = R.ViewIds.bottom_container;
      LinearLayoutCompat bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.ViewIds.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.ViewIds.iv_arrow_2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.ViewIds.iv_arrow_3;
      AppCompatImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewIds.separator1;
      CustomSeparatorH separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.ViewIds.separator2;
      CustomSeparatorH separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.ViewIds.sw_digital_receipt;
      MaterialSwitch swDigitalReceipt = ViewBindings.findChildViewById(rootView, id);
      if (swDigitalReceipt == null) {
        break missingId;
      }

      id = R.ViewIds.sw_email_share;
      MaterialSwitch swEmailShare = ViewBindings.findChildViewById(rootView, id);
      if (swEmailShare == null) {
        break missingId;
      }

      id = R.ViewIds.sw_nif_share;
      MaterialSwitch swNifShare = ViewBindings.findChildViewById(rootView, id);
      if (swNifShare == null) {
        break missingId;
      }

      id = R.ViewIds.tv_data_share;
      AppCompatTextView tvDataShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDataShare == null) {
        break missingId;
      }

      id = R.ViewIds.tv_digital_documents;
      AppCompatTextView tvDigitalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalDocuments == null) {
        break missingId;
      }

      id = R.ViewIds.tv_digital_receipt;
      AppCompatTextView tvDigitalReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalReceipt == null) {
        break missingId;
      }

      id = R.ViewIds.tv_digital_receipt_subtitle;
      AppCompatTextView tvDigitalReceiptSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalReceiptSubtitle == null) {
        break missingId;
      }

      // The numbered subtitles are separate IDs from tv_digital_receipt_subtitle, so the layout
      // must hold all three for binding to succeed.
      id = R.ViewIds.tv_digital_receipt_subtitle_1;
      AppCompatTextView tvDigitalReceiptSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalReceiptSubtitle1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_digital_receipt_subtitle_2;
      AppCompatTextView tvDigitalReceiptSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalReceiptSubtitle2 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_email_share;
      AppCompatTextView tvEmailShare = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailShare == null) {
        break missingId;
      }

      id = R.ViewIds.tv_email_share_subtitle;
      AppCompatTextView tvEmailShareSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailShareSubtitle == null) {
        break missingId;
      }

      // The same cast root fills the first two parameters, so rootView and
      // activityShoppingPreferencesRoot always match.
      return new ActivityShoppingPreferencesBinding((ConstraintLayout) rootView,
          activityShoppingPreferencesRoot, bottomContainer, btnSave, ivArrow, ivArrow2, ivArrow3,
          ivIcon, separator1, separator2, swDigitalReceipt, swEmailShare, swNifShare, tvDataShare,
          tvDigitalDocuments, tvDigitalReceipt, tvDigitalReceiptSubtitle, tvDigitalReceiptSubtitle1,
          tvDigitalReceiptSubtitle2, tvEmailShare, tvEmailShareSubtitle);
    }
    // Runs only after a break. getResourceName gives the package:type/entry name of the ID left in
    // id, and that name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
