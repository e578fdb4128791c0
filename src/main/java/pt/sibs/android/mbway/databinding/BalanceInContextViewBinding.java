/*
 * Binds the in-context balance bar layout: an arrow, a title, a value, a message, a progress bar
 * and two guidelines inside a ConstraintLayout root. inflate expands the layout detached, attaches
 * it on request, and passes the root to bind. bind resolves each required child by id, treats the
 * root itself as availableBalanceBar, and builds the holder. A missing child stops binding with an
 * exception that names its resource id, so every view listed here must stay in the layout,
 * including the two guidelines.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

/** ViewBinding for the balance_in_context_view layout.
 */
public final class BalanceInContextViewBinding implements ViewBinding {
  /**
   * The root handed to bind, the same instance as availableBalanceBar.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView availableBalanceArrow;

  /**
   * Not a separate child: bind assigns the root view here, so it shares identity with rootView.
   */
  @NonNull
  public final ConstraintLayout availableBalanceBar;

  @NonNull
  public final AppCompatTextView availableBalanceMessage;

  @NonNull
  public final ProgressBar availableBalanceProgress;

  @NonNull
  public final AppCompatTextView availableBalanceTitle;

  @NonNull
  public final AppCompatTextView availableBalanceValue;

  /**
   * Guidelines are bound too, so removing one from the layout breaks binding even though it is
   * never drawn.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  public BalanceInContextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView availableBalanceArrow,
      @NonNull ConstraintLayout availableBalanceBar,
      @NonNull AppCompatTextView availableBalanceMessage,
      @NonNull ProgressBar availableBalanceProgress,
      @NonNull AppCompatTextView availableBalanceTitle,
      @NonNull AppCompatTextView availableBalanceValue, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight) {
    this.rootView = rootView;
    this.availableBalanceArrow = availableBalanceArrow;
    this.availableBalanceBar = availableBalanceBar;
    this.availableBalanceMessage = availableBalanceMessage;
    this.availableBalanceProgress = availableBalanceProgress;
    this.availableBalanceTitle = availableBalanceTitle;
    this.availableBalanceValue = availableBalanceValue;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceInContextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params, and the root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceInContextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured below via addView, not by the inflater, and it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.balance_in_context_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceInContextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups are ordered, and the first null breaks out with id naming that child; a full
    // pass returns from inside the block.
    missingId: {
      id = R.ViewIds.availableBalanceArrow;
      AppCompatImageView availableBalanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceArrow == null) {
        break missingId;
      }

      // The root is cast here, after the arrow lookup. With a wrong root type, a missing arrow is
      // reported before the ClassCastException would occur.
      ConstraintLayout availableBalanceBar = (ConstraintLayout) rootView;

      id = R.ViewIds.availableBalanceMessage;
      AppCompatTextView availableBalanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceMessage == null) {
        break missingId;
      }

      id = R.ViewIds.availableBalanceProgress;
      ProgressBar availableBalanceProgress = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceProgress == null) {
        break missingId;
      }

      id = R.ViewIds.availableBalanceTitle;
      AppCompatTextView availableBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceTitle == null) {
        break missingId;
      }

      id = R.ViewIds.availableBalanceValue;
      AppCompatTextView availableBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceValue == null) {
        break missingId;
      }

      // The guideline lookups run last, so a missing guideline is reported only when every visible
      // child was found.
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

      // The second cast of the root fills rootView, which is why rootView and availableBalanceBar
      // refer to the same view.
      return new BalanceInContextViewBinding((ConstraintLayout) rootView, availableBalanceArrow,
          availableBalanceBar, availableBalanceMessage, availableBalanceProgress,
          availableBalanceTitle, availableBalanceValue, guidelineLeft, guidelineRight);
    }
    // Maps the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
