package pt.sibs.android.mbway;

import pt.sibs.android.mbway.core.shared.enums.EnumAppEnvironment;

/**
 * Build constants of the app.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "debug";
  public static final EnumAppEnvironment ENV_TARGET = EnumAppEnvironment.PRD;
  public static final String SDK_ENV = "PRD";
}
