/*
 * Dagger members injector that fills the ctx field of a ReceiptUtils instance with a Context taken
 * from a provider.
 */
package pt.sibs.android.mbway.mobileui.shared;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptUtils_MembersInjector implements MembersInjector<ReceiptUtils> {
  public final Provider<Context> ctxProvider;

  public ReceiptUtils_MembersInjector(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  public static MembersInjector<ReceiptUtils> create(Provider<Context> ctxProvider) {
    return new ReceiptUtils_MembersInjector(ctxProvider);
  }

  @Override
  public void injectMembers(ReceiptUtils instance) {
    // A fresh provider.get() is made on every injectMembers call; this class holds no cached
    // Context.
    injectCtx(instance, ctxProvider.get());
  }

  /**
   * Writes the field directly and replaces any existing value; callers that already hold a Context
   * can use it without a provider.
   */
  public static void injectCtx(ReceiptUtils instance, Context ctx) {
    instance.ctx = ctx;
  }
}
