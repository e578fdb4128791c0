/*
 * Holds typed references to the views of the withdrawal amount selection layout: a RelativeLayout
 * root that contains a button, two LinearLayouts, an AppCompatEditText, an ImageButton, a GridView
 * and several text views. Callers either inflate the layout with inflate, which passes the new
 * view to bind, or hand an existing view straight to bind. bind finds fourteen children by id and
 * builds the instance only if every lookup succeeds. Otherwise it throws, naming the first id that
 * is missing.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class FragmentWithdrawalAmtSelectionBinding implements ViewBinding {
  /**
   * The layout's top-level view. Because bind casts rootView to fill both fields, the same object
   * is also stored in withdrawalAmtSelectionRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btGenerateCode;

  @NonNull
  public final LinearLayout contactDescriptionField;

  @NonNull
  public final AppCompatTextView currencySymbol;

  @NonNull
  public final AppCompatEditText customAmountValue;

  @NonNull
  public final AppCompatTextView customValueDescription;

  @NonNull
  public final LinearLayout customValueWrapper;

  @NonNull
  public final ImageButton removeContactButton;

  @NonNull
  public final AppCompatTextView shareCodeTitle;

  @NonNull
  public final AppCompatTextView smsWarning;

  @NonNull
  public final AppCompatTextView tvContactPhone;

  @NonNull
  public final AppCompatTextView tvContactPlaceholder;

  @NonNull
  public final AppCompatTextView tvExtraInfo;

  /**
   * This field carries the root's own id. It is filled by a cast rather than by a lookup, because
   * ViewBindings.findChildViewById searches only below the view it is given.
   */
  @NonNull
  public final RelativeLayout withdrawalAmtSelectionRoot;

  @NonNull
  public final AppCompatTextView withdrawalDescription;

  @NonNull
  public final GridView withdrawalGrid;

  /**
   * Stores the views as given, without checks. Only bind verifies that each argument is non-null
   * before calling this.
   */
  public FragmentWithdrawalAmtSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btGenerateCode, @NonNull LinearLayout contactDescriptionField,
      @NonNull AppCompatTextView currencySymbol, @NonNull AppCompatEditText customAmountValue,
      @NonNull AppCompatTextView customValueDescription, @NonNull LinearLayout customValueWrapper,
      @NonNull ImageButton removeContactButton, @NonNull AppCompatTextView shareCodeTitle,
      @NonNull AppCompatTextView smsWarning, @NonNull AppCompatTextView tvContactPhone,
      @NonNull AppCompatTextView tvContactPlaceholder, @NonNull AppCompatTextView tvExtraInfo,
      @NonNull RelativeLayout withdrawalAmtSelectionRoot,
      @NonNull AppCompatTextView withdrawalDescription, @NonNull GridView withdrawalGrid) {
    this.rootView = rootView;
    this.btGenerateCode = btGenerateCode;
    this.contactDescriptionField = contactDescriptionField;
    this.currencySymbol = currencySymbol;
    this.customAmountValue = customAmountValue;
    this.customValueDescription = customValueDescription;
    this.customValueWrapper = customValueWrapper;
    this.removeContactButton = removeContactButton;
    this.shareCodeTitle = shareCodeTitle;
    this.smsWarning = smsWarning;
    this.tvContactPhone = tvContactPhone;
    this.tvContactPlaceholder = tvContactPlaceholder;
    this.tvExtraInfo = tvExtraInfo;
    this.withdrawalAmtSelectionRoot = withdrawalAmtSelectionRoot;
    this.withdrawalDescription = withdrawalDescription;
    this.withdrawalGrid = withdrawalGrid;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has nothing to build LayoutParams from, so the root's layout
   * attributes are not applied and the view is left detached.
   */
  @NonNull
  public static FragmentWithdrawalAmtSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalAmtSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent. A non-null parent still supplies LayoutParams for that root. addView then
    // attaches it when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdrawal_amt_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalAmtSelectionBinding bind(@NonNull View rootView) {
    // id is set before each search, so when a view comes back null the break leaves id naming that
    // view. The labeled block then skips the constructor and falls through to the throw. Lookups
    // run in the listed order, so only the first absent view is reported.
    int id;
    missingId: {
      id = R.id.bt_generateCode;
      AppCompatButton btGenerateCode = ViewBindings.findChildViewById(rootView, id);
      if (btGenerateCode == null) {
        break missingId;
      }

      id = R.id.contactDescriptionField;
      LinearLayout contactDescriptionField = ViewBindings.findChildViewById(rootView, id);
      if (contactDescriptionField == null) {
        break missingId;
      }

      id = R.id.currencySymbol;
      AppCompatTextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.customAmountValue;
      AppCompatEditText customAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (customAmountValue == null) {
        break missingId;
      }

      id = R.id.customValueDescription;
      AppCompatTextView customValueDescription = ViewBindings.findChildViewById(rootView, id);
      if (customValueDescription == null) {
        break missingId;
      }

      id = R.id.customValueWrapper;
      LinearLayout customValueWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customValueWrapper == null) {
        break missingId;
      }

      id = R.id.removeContactButton;
      ImageButton removeContactButton = ViewBindings.findChildViewById(rootView, id);
      if (removeContactButton == null) {
        break missingId;
      }

      id = R.id.shareCodeTitle;
      AppCompatTextView shareCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeTitle == null) {
        break missingId;
      }

      id = R.id.smsWarning;
      AppCompatTextView smsWarning = ViewBindings.findChildViewById(rootView, id);
      if (smsWarning == null) {
        break missingId;
      }

      id = R.id.tvContactPhone;
      AppCompatTextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tvContactPlaceholder;
      AppCompatTextView tvContactPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvExtraInfo;
      AppCompatTextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfo == null) {
        break missingId;
      }

      // Here the root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException at this point, after the twelve lookups above have passed.
      RelativeLayout withdrawalAmtSelectionRoot = (RelativeLayout) rootView;

      id = R.id.withdrawalDescription;
      AppCompatTextView withdrawalDescription = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalDescription == null) {
        break missingId;
      }

      id = R.id.withdrawalGrid;
      GridView withdrawalGrid = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalGrid == null) {
        break missingId;
      }

      return new FragmentWithdrawalAmtSelectionBinding((RelativeLayout) rootView, btGenerateCode,
          contactDescriptionField, currencySymbol, customAmountValue, customValueDescription,
          customValueWrapper, removeContactButton, shareCodeTitle, smsWarning, tvContactPhone,
          tvContactPlaceholder, tvExtraInfo, withdrawalAmtSelectionRoot, withdrawalDescription,
          withdrawalGrid);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing
    // withdrawalGrid yields a message ending in :id/withdrawalGrid. The method throws instead of
    // returning null, which keeps the @NonNull return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
