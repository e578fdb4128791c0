/*
 * Binds the time_countdown layout into a caller-supplied parent. inflate adds the layout's content
 * to parent and then binds against parent itself, so the holder's root is the caller's container,
 * not a newly created view. bind needs a timeLeft text view and a timerProgress bar among the
 * descendants of the view it is given.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class TimeCountdownBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final ProgressBar timerProgress;

  public TimeCountdownBinding(@NonNull View rootView, @NonNull TextView timeLeft,
      @NonNull ProgressBar timerProgress) {
    this.rootView = rootView;
    this.timeLeft = timeLeft;
    this.timerProgress = timerProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because parent is both the attach target and the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView is
    // needed.
    inflater.inflate(R.layout.time_countdown, parent);
    return bind(parent);
  }

  @NonNull
  public static TimeCountdownBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error path can name whichever child was missing.
    int id;
    missingId: {
      id = R.id.timeLeft;
      TextView timeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.timerProgress;
      ProgressBar timerProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type can serve as the root.
      return new TimeCountdownBinding(rootView, timeLeft, timerProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
