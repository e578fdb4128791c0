/*
 * Writes a Context into the ctx field of an AppUpgradeUtils instance. injectMembers takes it from
 * the stored Provider, while the static injectCtx takes it directly; DaggerApplicationComponent
 * calls injectCtx with a module-supplied Context.
 */
package pt.sibs.android.mbway.core.shared;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpgradeUtils_MembersInjector implements MembersInjector<AppUpgradeUtils> {
  public final Provider<Context> ctxProvider;

  public AppUpgradeUtils_MembersInjector(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  public static MembersInjector<AppUpgradeUtils> create(Provider<Context> ctxProvider) {
    return new AppUpgradeUtils_MembersInjector(ctxProvider);
  }

  @Override
  public void injectMembers(AppUpgradeUtils instance) {
    injectCtx(instance, ctxProvider.get());
  }

  public static void injectCtx(AppUpgradeUtils instance, Context ctx) {
    instance.ctx = ctx;
  }
}
