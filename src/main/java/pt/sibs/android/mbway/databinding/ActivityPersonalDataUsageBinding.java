/*
 * Inflates or binds the personal-data-usage layout and keeps typed references to its root
 * LinearLayoutCompat and eight children. These include a checkbox, two bottom containers, two
 * buttons, a text view and a WebView. Both inflate overloads end in bind. bind searches for the
 * children in a fixed order and constructs the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityPersonalDataUsageBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Refers to the root LinearLayoutCompat itself, the same instance stored in rootView.
   */
  @NonNull
  public final LinearLayoutCompat activityPersonalDataUsageRoot;

  @NonNull
  public final AppCompatCheckBox agreementCheckbox;

  @NonNull
  public final LinearLayoutCompat bottomContainerConsentMode;

  @NonNull
  public final LinearLayoutCompat bottomContainerPersonalData;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatButton btnConsent;

  @NonNull
  public final AppCompatTextView manageConsent;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are taken by position, and bind passes them in this order, so renaming or reordering
   * a parameter must be matched at that call.
   */
  public ActivityPersonalDataUsageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityPersonalDataUsageRoot,
      @NonNull AppCompatCheckBox agreementCheckbox,
      @NonNull LinearLayoutCompat bottomContainerConsentMode,
      @NonNull LinearLayoutCompat bottomContainerPersonalData, @NonNull AppCompatButton btn,
      @NonNull AppCompatButton btnConsent, @NonNull AppCompatTextView manageConsent,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityPersonalDataUsageRoot = activityPersonalDataUsageRoot;
    this.agreementCheckbox = agreementCheckbox;
    this.bottomContainerConsentMode = bottomContainerConsentMode;
    this.bottomContainerPersonalData = bottomContainerPersonalData;
    this.btn = btn;
    this.btnConsent = btnConsent;
    this.manageConsent = manageConsent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation; the view is attached afterwards
   * only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityPersonalDataUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_data_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataUsageBinding bind(@NonNull View rootView) {
    // The cast to LinearLayoutCompat throws ClassCastException when the layout root has another
    // type; this happens before any child lookup.
    LinearLayoutCompat root = (LinearLayoutCompat) rootView;

    // When a view is missing, id holds the id that was not found.
    int id;
    // Seven lookups run in order. Several ids are snake_case resource names
    // (bottom_container_consent_mode, btn_consent, manage_consent) while the fields are camelCase.
    // If only manage_consent is missing, the first five succeed and id is R.id.manage_consent when
    // the block breaks.
    missingId: {
      id = R.id.agreementCheckbox;
      AppCompatCheckBox agreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = R.id.bottom_container_consent_mode;
      LinearLayoutCompat bottomContainerConsentMode = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerConsentMode == null) {
        break missingId;
      }

      id = R.id.bottom_container_personal_data;
      LinearLayoutCompat bottomContainerPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerPersonalData == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_consent;
      AppCompatButton btnConsent = ViewBindings.findChildViewById(rootView, id);
      if (btnConsent == null) {
        break missingId;
      }

      id = R.id.manage_consent;
      AppCompatTextView manageConsent = ViewBindings.findChildViewById(rootView, id);
      if (manageConsent == null) {
        break missingId;
      }

      id = R.id.webView;
      // findChildViewById is generic, so if a view with this id exists but is not a WebView, the
      // assignment throws ClassCastException instead of taking the missing-view path.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPersonalDataUsageBinding((LinearLayoutCompat) rootView, root,
          agreementCheckbox, bottomContainerConsentMode, bottomContainerPersonalData, btn,
          btnConsent, manageConsent, webView);
    }
    // The message uses the resource name of whichever id was being looked up when the block broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
