/*
 * Binds the tutorial_add_card_by_camera layout, a ConstraintLayout root with fifteen required
 * children: nine AppCompatTextView, one CustomSeparatorH, one ImageView and five Guideline
 * helpers. inflate loads the layout and hands its root to bind, which fills each field by id
 * lookup and builds the binding only once all fifteen are found. Callers reach the root through
 * getRoot and each child through its public final field. A binding returned by bind holds no null
 * field, because every lookup is checked before the constructor runs.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class TutorialAddCardByCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addCardByCameraInstruction1;

  @NonNull
  public final AppCompatTextView addCardByCameraInstruction2;

  @NonNull
  public final AppCompatTextView addCardByCameraInstruction3;

  /**
   * This field is typed as CustomSeparatorH rather than as a text view, which matches the type
   * declared at its lookup in bind. Changing the view type in the layout requires changing this
   * field, the constructor parameter and that lookup together.
   */
  @NonNull
  public final CustomSeparatorH addCardByCameraTutorialInstructionTitle;

  @NonNull
  public final AppCompatTextView addCardByCameraTutorialLine1;

  @NonNull
  public final AppCompatTextView addCardByCameraTutorialLine2;

  @NonNull
  public final AppCompatTextView addCardByCameraTutorialball1;

  @NonNull
  public final AppCompatTextView addCardByCameraTutorialball2;

  @NonNull
  public final AppCompatTextView addCardByCameraTutorialball3;

  /**
   * Guidelines are ConstraintLayout positioning helpers and draw nothing, yet all five are
   * required here: a layout edit that removes one makes bind throw even though nothing visible has
   * changed.
   */
  @NonNull
  public final Guideline guidelineEndText;

  @NonNull
  public final Guideline guidelineIcons;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  /**
   * This view is looked up last, so it is reported as missing only when all fourteen earlier
   * children were found.
   */
  @NonNull
  public final ImageView iconAddCardCamera;

  /**
   * The constructor stores the views as given and checks nothing; bind is the path that ensures
   * each argument was found in the layout, so a direct caller must provide that assurance itself.
   */
  public TutorialAddCardByCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addCardByCameraInstruction1,
      @NonNull AppCompatTextView addCardByCameraInstruction2,
      @NonNull AppCompatTextView addCardByCameraInstruction3,
      @NonNull CustomSeparatorH addCardByCameraTutorialInstructionTitle,
      @NonNull AppCompatTextView addCardByCameraTutorialLine1,
      @NonNull AppCompatTextView addCardByCameraTutorialLine2,
      @NonNull AppCompatTextView addCardByCameraTutorialball1,
      @NonNull AppCompatTextView addCardByCameraTutorialball2,
      @NonNull AppCompatTextView addCardByCameraTutorialball3, @NonNull Guideline guidelineEndText,
      @NonNull Guideline guidelineIcons, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineText,
      @NonNull ImageView iconAddCardCamera) {
    this.rootView = rootView;
    this.addCardByCameraInstruction1 = addCardByCameraInstruction1;
    this.addCardByCameraInstruction2 = addCardByCameraInstruction2;
    this.addCardByCameraInstruction3 = addCardByCameraInstruction3;
    this.addCardByCameraTutorialInstructionTitle = addCardByCameraTutorialInstructionTitle;
    this.addCardByCameraTutorialLine1 = addCardByCameraTutorialLine1;
    this.addCardByCameraTutorialLine2 = addCardByCameraTutorialLine2;
    this.addCardByCameraTutorialball1 = addCardByCameraTutorialball1;
    this.addCardByCameraTutorialball2 = addCardByCameraTutorialball2;
    this.addCardByCameraTutorialball3 = addCardByCameraTutorialball3;
    this.guidelineEndText = guidelineEndText;
    this.guidelineIcons = guidelineIcons;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.iconAddCardCamera = iconAddCardCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialAddCardByCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to build layout parameters for
    // the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialAddCardByCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it build layout parameters for the root, while attaching
    // is left to the explicit addView below; a call with attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.tutorial_add_card_by_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialAddCardByCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.addCardByCameraInstruction1;
      // findChildViewById is generic, so the declared type of each local sets the cast. A view of
      // a different type under this id throws ClassCastException here instead of being reported as
      // missing.
      AppCompatTextView addCardByCameraInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (addCardByCameraInstruction1 == null) {
        break missingId;
      }

      id = R.ViewIds.addCardByCameraInstruction2;
      AppCompatTextView addCardByCameraInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (addCardByCameraInstruction2 == null) {
        break missingId;
      }

      id = R.ViewIds.addCardByCameraInstruction3;
      AppCompatTextView addCardByCameraInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (addCardByCameraInstruction3 == null) {
        break missingId;
      }

      id = R.ViewIds.addCardByCameraTutorialInstructionTitle;
      CustomSeparatorH addCardByCameraTutorialInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCardByCameraTutorialInstructionTitle == null) {
        break missingId;
      }

      id = R.ViewIds.addCardByCameraTutorialLine1;
      AppCompatTextView addCardByCameraTutorialLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addCardByCameraTutorialLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.addCardByCameraTutorialLine2;
      AppCompatTextView addCardByCameraTutorialLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addCardByCameraTutorialLine2 == null) {
        break missingId;
      }

      id = R.ViewIds.addCardByCameraTutorialball1;
      AppCompatTextView addCardByCameraTutorialball1 = ViewBindings.findChildViewById(rootView, id);
      if (addCardByCameraTutorialball1 == null) {
        break missingId;
      }

      id = R.ViewIds.addCardByCameraTutorialball2;
      AppCompatTextView addCardByCameraTutorialball2 = ViewBindings.findChildViewById(rootView, id);
      if (addCardByCameraTutorialball2 == null) {
        break missingId;
      }

      id = R.ViewIds.addCardByCameraTutorialball3;
      AppCompatTextView addCardByCameraTutorialball3 = ViewBindings.findChildViewById(rootView, id);
      if (addCardByCameraTutorialball3 == null) {
        break missingId;
      }

      // The five guidelines come after the text views in lookup order. That order matters only for
      // which id the error names when several views are missing, because bind stops at the first
      // gap.
      id = R.ViewIds.guidelineEndText;
      Guideline guidelineEndText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndText == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineIcons;
      Guideline guidelineIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIcons == null) {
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

      id = R.ViewIds.guidelineText;
      Guideline guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.ViewIds.icon_add_card_camera;
      ImageView iconAddCardCamera = ViewBindings.findChildViewById(rootView, id);
      if (iconAddCardCamera == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is reported before a
      // wrong root type would be detected.
      return new TutorialAddCardByCameraBinding((ConstraintLayout) rootView,
          addCardByCameraInstruction1, addCardByCameraInstruction2, addCardByCameraInstruction3,
          addCardByCameraTutorialInstructionTitle, addCardByCameraTutorialLine1,
          addCardByCameraTutorialLine2, addCardByCameraTutorialball1, addCardByCameraTutorialball2,
          addCardByCameraTutorialball3, guidelineEndText, guidelineIcons, guidelineLeft,
          guidelineRight, guidelineText, iconAddCardCamera);
    }
    // Example: if ball2 is absent, the seven earlier lookups succeeded, id was last set to
    // R.ViewIds.addCardByCameraTutorialball2, and the message ends with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
