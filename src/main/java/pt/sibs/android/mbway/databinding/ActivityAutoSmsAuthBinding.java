/*
 * Binds the activity_auto_sms_auth layout to typed view references. These are a RelativeLayout
 * root, a button, an InputField, three LinearLayout containers, a separator and seven text views.
 * inflate builds the tree from the layout resource and passes it to bind, which checks every
 * required child before calling the constructor. The root fills both rootView and
 * activityAutoSmsAuthRoot. The fields are final and public, so callers read them directly after
 * inflate or bind returns.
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
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField;

public final class ActivityAutoSmsAuthBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityAutoSmsAuthRoot;

  @NonNull
  public final AppCompatTextView authInfo;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatTextView confirmationTitle;

  /**
   * Typed as the InputField component; if this id names a view of another type, bind fails with
   * ClassCastException at the lookup rather than with the missing-view exception.
   */
  @NonNull
  public final InputField etInputCodAuth;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llSMSAuthInfo;

  @NonNull
  public final LinearLayout screenContent;

  @NonNull
  public final CustomSeparatorH separator;

  @NonNull
  public final AppCompatTextView tvAskForSMS;

  @NonNull
  public final AppCompatTextView tvConfirmationLabel;

  @NonNull
  public final AppCompatTextView tvFaq;

  @NonNull
  public final AppCompatTextView tvInputTitle;

  @NonNull
  public final AppCompatTextView tvSMSAuthHelp;

  /**
   * Assigns references only; nothing here checks for null, so callers that build the binding
   * themselves must supply every view.
   */
  public ActivityAutoSmsAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAutoSmsAuthRoot, @NonNull AppCompatTextView authInfo,
      @NonNull AppCompatButton btn, @NonNull AppCompatTextView confirmationTitle,
      @NonNull InputField etInputCodAuth, @NonNull LinearLayout llBottomContainer,
      @NonNull LinearLayout llSMSAuthInfo, @NonNull LinearLayout screenContent,
      @NonNull CustomSeparatorH separator, @NonNull AppCompatTextView tvAskForSMS,
      @NonNull AppCompatTextView tvConfirmationLabel, @NonNull AppCompatTextView tvFaq,
      @NonNull AppCompatTextView tvInputTitle, @NonNull AppCompatTextView tvSMSAuthHelp) {
    this.rootView = rootView;
    this.activityAutoSmsAuthRoot = activityAutoSmsAuthRoot;
    this.authInfo = authInfo;
    this.btn = btn;
    this.confirmationTitle = confirmationTitle;
    this.etInputCodAuth = etInputCodAuth;
    this.llBottomContainer = llBottomContainer;
    this.llSMSAuthInfo = llSMSAuthInfo;
    this.screenContent = screenContent;
    this.separator = separator;
    this.tvAskForSMS = tvAskForSMS;
    this.tvConfirmationLabel = tvConfirmationLabel;
    this.tvFaq = tvFaq;
    this.tvInputTitle = tvInputTitle;
    this.tvSMSAuthHelp = tvSMSAuthHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object as activityAutoSmsAuthRoot, since bind passes the root for both.
    return rootView;
  }

  @NonNull
  public static ActivityAutoSmsAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoSmsAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if given, only shapes the layout params. A true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_auto_sms_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so a failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAutoSmsAuthBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    // The labeled block gives every failed lookup one shared exit, with id left at the failing
    // view's id.
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before a missing child could be reported.
      RelativeLayout activityAutoSmsAuthRoot = (RelativeLayout) rootView;

      // Lookups run in this fixed order and the first null one stops the rest. For example, if
      // authInfo and btn are found but confirmationTitle is missing, the message names
      // confirmationTitle and etInputCodAuth is never searched.
      id = R.ViewIds.authInfo;
      AppCompatTextView authInfo = ViewBindings.findChildViewById(rootView, id);
      if (authInfo == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.confirmationTitle;
      AppCompatTextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.ViewIds.etInputCodAuth;
      InputField etInputCodAuth = ViewBindings.findChildViewById(rootView, id);
      if (etInputCodAuth == null) {
        break missingId;
      }

      id = R.ViewIds.llBottomContainer;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.llSMSAuthInfo;
      LinearLayout llSMSAuthInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSMSAuthInfo == null) {
        break missingId;
      }

      id = R.ViewIds.screenContent;
      LinearLayout screenContent = ViewBindings.findChildViewById(rootView, id);
      if (screenContent == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      CustomSeparatorH separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tvAskForSMS;
      AppCompatTextView tvAskForSMS = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForSMS == null) {
        break missingId;
      }

      id = R.ViewIds.tvConfirmationLabel;
      AppCompatTextView tvConfirmationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvFaq;
      AppCompatTextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.ViewIds.tvInputTitle;
      AppCompatTextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvSMSAuthHelp;
      AppCompatTextView tvSMSAuthHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvSMSAuthHelp == null) {
        break missingId;
      }

      // All fifteen references are non-null here; the root is cast again for rootView.
      return new ActivityAutoSmsAuthBinding((RelativeLayout) rootView, activityAutoSmsAuthRoot,
          authInfo, btn, confirmationTitle, etInputCodAuth, llBottomContainer, llSMSAuthInfo,
          screenContent, separator, tvAskForSMS, tvConfirmationLabel, tvFaq, tvInputTitle,
          tvSMSAuthHelp);
    }
    // Reached only by a break, and it converts the failing id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
