/*
 * Holds typed references to the tutorial_one_click layout so callers can reach its views without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. Code
 * that already has an inflated view can call bind directly. Bind finds fourteen child views by id
 * in a fixed order and hands them, with the root, to the constructor. All fields are final and set
 * once, so a binding stays tied to the one view tree it was built from. A layout that lacks any
 * listed id, or whose root is not a ConstraintLayout, makes bind throw instead of returning a
 * partial binding.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class TutorialOneClickBinding implements ViewBinding {
  /**
   * Top of the view tree; every other field refers to a view that bind found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines are constraint anchors that draw nothing, but bind still requires each of these
   * five, so removing one from the layout makes bind throw.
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

  @NonNull
  public final AppCompatTextView oneClickInstruction1;

  @NonNull
  public final AppCompatTextView oneClickInstruction2;

  @NonNull
  public final AppCompatTextView oneClickInstruction3;

  /**
   * Typed as CustomSeparatorH rather than a text view, so the layout must declare that class or a
   * subclass under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomSeparatorH oneClickTutorialInstructionTitle;

  @NonNull
  public final AppCompatTextView oneClickTutorialLine1;

  @NonNull
  public final AppCompatTextView oneClickTutorialLine2;

  @NonNull
  public final AppCompatTextView oneClickTutorialball1;

  @NonNull
  public final AppCompatTextView oneClickTutorialball2;

  @NonNull
  public final AppCompatTextView oneClickTutorialball3;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each argument
   * was found, so calling this directly leaves that duty to the caller.
   */
  public TutorialOneClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEndText, @NonNull Guideline guidelineIcons,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineText, @NonNull AppCompatTextView oneClickInstruction1,
      @NonNull AppCompatTextView oneClickInstruction2,
      @NonNull AppCompatTextView oneClickInstruction3,
      @NonNull CustomSeparatorH oneClickTutorialInstructionTitle,
      @NonNull AppCompatTextView oneClickTutorialLine1,
      @NonNull AppCompatTextView oneClickTutorialLine2,
      @NonNull AppCompatTextView oneClickTutorialball1,
      @NonNull AppCompatTextView oneClickTutorialball2,
      @NonNull AppCompatTextView oneClickTutorialball3) {
    this.rootView = rootView;
    this.guidelineEndText = guidelineEndText;
    this.guidelineIcons = guidelineIcons;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.oneClickInstruction1 = oneClickInstruction1;
    this.oneClickInstruction2 = oneClickInstruction2;
    this.oneClickInstruction3 = oneClickInstruction3;
    this.oneClickTutorialInstructionTitle = oneClickTutorialInstructionTitle;
    this.oneClickTutorialLine1 = oneClickTutorialLine1;
    this.oneClickTutorialLine2 = oneClickTutorialLine2;
    this.oneClickTutorialball1 = oneClickTutorialball1;
    this.oneClickTutorialball2 = oneClickTutorialball2;
    this.oneClickTutorialball3 = oneClickTutorialball3;
  }

  /**
   * Meets the ViewBinding contract and returns the root typed as ConstraintLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false, so the new
   * root is not added to any container.
   */
  @NonNull
  public static TutorialOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the view is
   * then added to it directly.
   */
  @NonNull
  public static TutorialOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the layout's own root is returned
    // rather than parent, and parent only supplies layout parameters; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.tutorial_one_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attachment, so if a lookup fails the new view has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere; it only performs lookups and changes nothing in the tree.
   */
  @NonNull
  public static TutorialOneClickBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out, skips the return and falls through to the
    // throw; only a complete set of fourteen views reaches the constructor.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if guidelineIcons
      // and oneClickInstruction2 are both absent, the message names only guidelineIcons.
      id = R.id.guidelineEndText;
      Guideline guidelineEndText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndText == null) {
        break missingId;
      }

      id = R.id.guidelineIcons;
      Guideline guidelineIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIcons == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineText;
      Guideline guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.id.oneClickInstruction1;
      AppCompatTextView oneClickInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (oneClickInstruction1 == null) {
        break missingId;
      }

      id = R.id.oneClickInstruction2;
      AppCompatTextView oneClickInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (oneClickInstruction2 == null) {
        break missingId;
      }

      id = R.id.oneClickInstruction3;
      AppCompatTextView oneClickInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (oneClickInstruction3 == null) {
        break missingId;
      }

      id = R.id.oneClickTutorialInstructionTitle;
      CustomSeparatorH oneClickTutorialInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneClickTutorialInstructionTitle == null) {
        break missingId;
      }

      id = R.id.oneClickTutorialLine1;
      AppCompatTextView oneClickTutorialLine1 = ViewBindings.findChildViewById(rootView, id);
      if (oneClickTutorialLine1 == null) {
        break missingId;
      }

      id = R.id.oneClickTutorialLine2;
      AppCompatTextView oneClickTutorialLine2 = ViewBindings.findChildViewById(rootView, id);
      if (oneClickTutorialLine2 == null) {
        break missingId;
      }

      id = R.id.oneClickTutorialball1;
      AppCompatTextView oneClickTutorialball1 = ViewBindings.findChildViewById(rootView, id);
      if (oneClickTutorialball1 == null) {
        break missingId;
      }

      id = R.id.oneClickTutorialball2;
      AppCompatTextView oneClickTutorialball2 = ViewBindings.findChildViewById(rootView, id);
      if (oneClickTutorialball2 == null) {
        break missingId;
      }

      id = R.id.oneClickTutorialball3;
      AppCompatTextView oneClickTutorialball3 = ViewBindings.findChildViewById(rootView, id);
      if (oneClickTutorialball3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another view type, even after every
      // child was found.
      return new TutorialOneClickBinding((ConstraintLayout) rootView, guidelineEndText,
          guidelineIcons, guidelineLeft, guidelineRight, guidelineText, oneClickInstruction1,
          oneClickInstruction2, oneClickInstruction3, oneClickTutorialInstructionTitle,
          oneClickTutorialLine1, oneClickTutorialLine2, oneClickTutorialball1, oneClickTutorialball2,
          oneClickTutorialball3);
    }
    // Converts the numeric id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by throwing rather than returning null, so callers of inflate and
    // bind never receive a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
