/*
 * Turns the layout R.layout.activity_darkmode_settings into an object whose fields hold its
 * switch, its three text views and its root, so callers can reach them without repeated lookups.
 * Either inflate overload creates the view tree, optionally adds it to a parent, and hands it to
 * bind. bind resolves each required child by ID in a fixed order. It then either builds the
 * instance or throws a NullPointerException naming the first ID it could not find. The root is
 * stored twice, as rootView and activityDarkmodeSettingsRoot, and both fields refer to one object.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class ActivityDarkmodeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityDarkmodeSettingsRoot;

  @NonNull
  public final SwitchCompat swDarkMode;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, and only after every field has been checked
   * non-null.
   */
  private ActivityDarkmodeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDarkmodeSettingsRoot, @NonNull SwitchCompat swDarkMode,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvSwitch,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activityDarkmodeSettingsRoot = activityDarkmodeSettingsRoot;
    this.swDarkMode = swDarkMode;
    this.tvSubTitle = tvSubTitle;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDarkmodeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDarkmodeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. The parent only supplies layout params, and the line below
    // does the adding explicitly.
    View root = inflater.inflate(R.layout.activity_darkmode_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDarkmodeSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed, so the
    // code after the block can name exactly that view.
    missingId: {
      ConstraintLayout activityDarkmodeSettingsRoot = (ConstraintLayout) rootView;

      id = R.id.swDarkMode;
      SwitchCompat swDarkMode = (SwitchCompat) rootView.findViewById(id);
      if (swDarkMode == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      AppCompatTextView tvSwitch = (AppCompatTextView) rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDarkmodeSettingsBinding((ConstraintLayout) rootView,
          activityDarkmodeSettingsRoot, swDarkMode, tvSubTitle, tvSwitch, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
