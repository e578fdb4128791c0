/*
 * Binds the email confirmation layout to final fields for its button, bottom container, code input
 * and four text views. Either inflate overload creates the layout unattached and passes its root
 * to bind. bind casts the root to RelativeLayout and looks up each remaining child in a fixed
 * order. It then either returns the binding or throws a NullPointerException naming the first id
 * it could not find.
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
import pt.sibs.android.mbway.mobileui.components.CodActInput;

public final class ActivityEmailConfirmationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final RelativeLayout activityEmailConfirmationRoot;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final AppCompatTextView tvAskForAnotherCode;

  /**
   * Typed as CodActInput although its name starts with tv; the generic lookup casts to
   * CodActInput, so a plain text view under that id would throw ClassCastException in bind.
   */
  @NonNull
  public final CodActInput tvCodInput;

  @NonNull
  public final AppCompatTextView tvCodProblems;

  @NonNull
  public final AppCompatTextView tvCodProblemsDescription;

  @NonNull
  public final AppCompatTextView tvEmail;

  public ActivityEmailConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityEmailConfirmationRoot, @NonNull AppCompatButton btn,
      @NonNull LinearLayout llBottomContainer, @NonNull AppCompatTextView tvAskForAnotherCode,
      @NonNull CodActInput tvCodInput, @NonNull AppCompatTextView tvCodProblems,
      @NonNull AppCompatTextView tvCodProblemsDescription, @NonNull AppCompatTextView tvEmail) {
    this.rootView = rootView;
    this.activityEmailConfirmationRoot = activityEmailConfirmationRoot;
    this.btn = btn;
    this.llBottomContainer = llBottomContainer;
    this.tvAskForAnotherCode = tvAskForAnotherCode;
    this.tvCodInput = tvCodInput;
    this.tvCodProblems = tvCodProblems;
    this.tvCodProblemsDescription = tvCodProblemsDescription;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; with false, a given parent only lends
   * its layout params to the root.
   */
  @NonNull
  public static ActivityEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailConfirmationBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Any break leaves id on the lookup that failed and falls through to the error path below;
    // full success returns from inside the block.
    missingId: {
      RelativeLayout activityEmailConfirmationRoot = (RelativeLayout) rootView;

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.llBottomContainer;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvAskForAnotherCode;
      AppCompatTextView tvAskForAnotherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForAnotherCode == null) {
        break missingId;
      }

      id = R.ViewIds.tvCodInput;
      CodActInput tvCodInput = ViewBindings.findChildViewById(rootView, id);
      if (tvCodInput == null) {
        break missingId;
      }

      id = R.ViewIds.tvCodProblems;
      AppCompatTextView tvCodProblems = ViewBindings.findChildViewById(rootView, id);
      if (tvCodProblems == null) {
        break missingId;
      }

      id = R.ViewIds.tvCodProblemsDescription;
      AppCompatTextView tvCodProblemsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCodProblemsDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // All seven looked-up views are non-null here, because each lookup above either succeeded or
      // broke out of the block.
      return new ActivityEmailConfirmationBinding((RelativeLayout) rootView,
          activityEmailConfirmationRoot, btn, llBottomContainer, tvAskForAnotherCode, tvCodInput,
          tvCodProblems, tvCodProblemsDescription, tvEmail);
    }
    // If btn and llBottomContainer are found but tvAskForAnotherCode is not, the message ends with
    // id/tvAskForAnotherCode and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
