/*
 * Dagger members injector that fills the ctx field of a CardUtils instance with a Context taken
 * from a provider.
 */
package pt.sibs.android.mbway.mobileui.components.cardpager;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardUtils_MembersInjector implements MembersInjector<CardUtils> {
  public final Provider<Context> ctxProvider;

  public CardUtils_MembersInjector(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  public static MembersInjector<CardUtils> create(Provider<Context> ctxProvider) {
    return new CardUtils_MembersInjector(ctxProvider);
  }

  @Override
  public void injectMembers(CardUtils instance) {
    // A fresh provider.get() is made on every injectMembers call; this class holds no cached
    // Context.
    injectCtx(instance, ctxProvider.get());
  }

  /**
   * Writes the field directly and replaces any existing value; callers that already hold a Context
   * can use it without a provider.
   */
  public static void injectCtx(CardUtils instance, Context ctx) {
    instance.ctx = ctx;
  }
}
