/*
 * Gives a BiometricUtil its Context by calling its setContext method. injectMembers pulls the
 * Context from the stored Provider on every call, while the static injectSetContext takes one
 * directly and is the path DaggerApplicationComponent uses.
 */
package pt.sibs.android.mbway.core.shared;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiometricUtil_MembersInjector implements MembersInjector<BiometricUtil> {
  public final Provider<Context> contextProvider;

  public BiometricUtil_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BiometricUtil> create(Provider<Context> contextProvider) {
    return new BiometricUtil_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(BiometricUtil instance) {
    injectSetContext(instance, contextProvider.get());
  }

  public static void injectSetContext(BiometricUtil instance, Context context) {
    instance.setContext(context);
  }
}
