/*
 * Binds the marketing-consent layout R.layout.activity_marketing: a bottom container, a button,
 * two radio buttons with an info text, header, link and title texts, and a ConstraintLayout link
 * container, all under a RelativeLayout root. inflate builds the view tree and hands it to bind,
 * which finds each view by id and either returns a binding with all ten fields set or throws
 * naming the first missing id. The root object is held both as rootView and as
 * activityMarketingRoot, so either one reaches the whole screen.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityMarketingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMarketingRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatRadioButton cbIDontWant;

  @NonNull
  public final AppCompatTextView cbIDontWantInfo;

  @NonNull
  public final AppCompatRadioButton cbIWant;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final ConstraintLayout privacyPoliticsLink;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  /**
   * Assigns the views without checks; a binding built through bind never receives null here, but
   * one built by calling this constructor directly can.
   */
  public ActivityMarketingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMarketingRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btn, @NonNull AppCompatRadioButton cbIDontWant,
      @NonNull AppCompatTextView cbIDontWantInfo, @NonNull AppCompatRadioButton cbIWant,
      @NonNull AppCompatTextView headerText, @NonNull AppCompatTextView linkText,
      @NonNull ConstraintLayout privacyPoliticsLink, @NonNull AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.activityMarketingRoot = activityMarketingRoot;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.cbIDontWant = cbIDontWant;
    this.cbIDontWantInfo = cbIDontWantInfo;
    this.cbIWant = cbIWant;
    this.headerText = headerText;
    this.linkText = linkText;
    this.privacyPoliticsLink = privacyPoliticsLink;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root itself rather than a wrapper, so passing it to
    // setContentView shows the whole layout.
    return rootView;
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only lets the inflater derive layout params; the
    // attach happens below, and with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return; id then holds the
    // id that failed.
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout activityMarketingRoot = (RelativeLayout) rootView;

      // Lookups run in field order and stop at the first failure; with bottom_container present
      // but btn absent, bind stops at btn and never checks cbIDontWant or any later id.
      id = R.ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.cbIDontWant;
      AppCompatRadioButton cbIDontWant = ViewBindings.findChildViewById(rootView, id);
      if (cbIDontWant == null) {
        break missingId;
      }

      id = R.ViewIds.cbIDontWantInfo;
      AppCompatTextView cbIDontWantInfo = ViewBindings.findChildViewById(rootView, id);
      if (cbIDontWantInfo == null) {
        break missingId;
      }

      id = R.ViewIds.cbIWant;
      AppCompatRadioButton cbIWant = ViewBindings.findChildViewById(rootView, id);
      if (cbIWant == null) {
        break missingId;
      }

      id = R.ViewIds.header_text;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.ViewIds.link_text;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.ViewIds.privacy_politics_link;
      ConstraintLayout privacyPoliticsLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPoliticsLink == null) {
        break missingId;
      }

      id = R.ViewIds.tvPageTitle;
      AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned non-null; rootView is cast again to
      // match the constructor's parameter type.
      return new ActivityMarketingBinding((RelativeLayout) rootView, activityMarketingRoot,
          bottomContainer, btn, cbIDontWant, cbIDontWantInfo, cbIWant, headerText, linkText,
          privacyPoliticsLink, tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, for example
    // ending in "id/header_text", instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
