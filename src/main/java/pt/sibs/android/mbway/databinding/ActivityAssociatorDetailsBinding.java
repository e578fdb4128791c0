/*
 * Binds the associator details layout to typed view references for a screen. inflate builds the
 * view tree from the layout resource, and bind finds each required child by id and passes them all
 * to the constructor. The root view fills two fields, rootView and associatiorActivityLayout, and
 * the solid buttons area is wrapped in its own nested binding. Once inflate or bind returns,
 * callers read the public final fields, which never change. A missing view makes bind throw
 * instead of leaving a null field.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ActivityAssociatorDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomSeparatorH associateTo;

  @NonNull
  public final CardView associationHeader;

  @NonNull
  public final RelativeLayout associatiorActivityLayout;

  @NonNull
  public final AppCompatTextView associatorName;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CustomDetailRow cardSelectorRow;

  @NonNull
  public final CustomDetailRow creationDateRow;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Nested binding built by its own bind from the child found under solidButtonsLayout, so the
   * views inside it are reached through this object rather than as fields here.
   */
  @NonNull
  public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;

  @NonNull
  public final AppCompatTextView statusBadge;

  @NonNull
  public final CustomDetailRow statusRow;

  @NonNull
  public final AppCompatTextView tvTermsAndConditions;

  /**
   * Only stores references and checks nothing; the non-null promise rests on bind having found
   * every view before calling it.
   */
  public ActivityAssociatorDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSeparatorH associateTo, @NonNull CardView associationHeader,
      @NonNull RelativeLayout associatiorActivityLayout, @NonNull AppCompatTextView associatorName,
      @NonNull LinearLayout bottomContainer, @NonNull CustomDetailRow cardSelectorRow,
      @NonNull CustomDetailRow creationDateRow, @NonNull AppCompatImageView ivIcon,
      @NonNull TransferActivityDetailsSolidButtonsBinding solidButtonsLayout,
      @NonNull AppCompatTextView statusBadge, @NonNull CustomDetailRow statusRow,
      @NonNull AppCompatTextView tvTermsAndConditions) {
    this.rootView = rootView;
    this.associateTo = associateTo;
    this.associationHeader = associationHeader;
    this.associatiorActivityLayout = associatiorActivityLayout;
    this.associatorName = associatorName;
    this.bottomContainer = bottomContainer;
    this.cardSelectorRow = cardSelectorRow;
    this.creationDateRow = creationDateRow;
    this.ivIcon = ivIcon;
    this.solidButtonsLayout = solidButtonsLayout;
    this.statusBadge = statusBadge;
    this.statusRow = statusRow;
    this.tvTermsAndConditions = tvTermsAndConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object as associatiorActivityLayout, since bind passes the root for both fields.
    return rootView;
  }

  @NonNull
  public static ActivityAssociatorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssociatorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so attachment happens below, under this method's control, while the
    // parent still lets the inflater derive layout params. attachToParent may be true only with a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_associator_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception comes after the
    // root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAssociatorDetailsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just
    // searched, so the exception names the first missing view in this order. For example, if
    // associateTo is found but associationHeader is null, the message names associationHeader's
    // resource and later views are never looked up.
    missingId: {
      id = R.ViewIds.associateTo;
      CustomSeparatorH associateTo = ViewBindings.findChildViewById(rootView, id);
      if (associateTo == null) {
        break missingId;
      }

      id = R.ViewIds.associationHeader;
      CardView associationHeader = ViewBindings.findChildViewById(rootView, id);
      if (associationHeader == null) {
        break missingId;
      }

      // No lookup for this field: it is the root itself, and the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout associatiorActivityLayout = (RelativeLayout) rootView;

      id = R.ViewIds.associatorName;
      AppCompatTextView associatorName = ViewBindings.findChildViewById(rootView, id);
      if (associatorName == null) {
        break missingId;
      }

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.cardSelectorRow;
      CustomDetailRow cardSelectorRow = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectorRow == null) {
        break missingId;
      }

      id = R.ViewIds.creationDateRow;
      CustomDetailRow creationDateRow = ViewBindings.findChildViewById(rootView, id);
      if (creationDateRow == null) {
        break missingId;
      }

      id = R.ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewIds.solidButtonsLayout;
      // Found as a plain View because only the nested binding needs it; that binding's bind may
      // itself throw if the included layout lacks its own required views.
      View solidButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsLayout == null) {
        break missingId;
      }
      TransferActivityDetailsSolidButtonsBinding binding_solidButtonsLayout = TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayout);

      id = R.ViewIds.statusBadge;
      AppCompatTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.ViewIds.statusRow;
      CustomDetailRow statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.ViewIds.tvTermsAndConditions;
      AppCompatTextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      return new ActivityAssociatorDetailsBinding((RelativeLayout) rootView, associateTo,
          associationHeader, associatiorActivityLayout, associatorName, bottomContainer,
          cardSelectorRow, creationDateRow, ivIcon, binding_solidButtonsLayout, statusBadge,
          statusRow, tvTermsAndConditions);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
