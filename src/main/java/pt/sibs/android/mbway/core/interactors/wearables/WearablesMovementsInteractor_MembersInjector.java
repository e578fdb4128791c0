/*
 * Sets WearablesMovementsInteractor.context from a Context provider: create wraps a provider, and
 * injectMembers asks it for a value and hands it to injectContext, which writes the field
 * directly.
 */
package pt.sibs.android.mbway.core.interactors.wearables;

import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WearablesMovementsInteractor_MembersInjector implements MembersInjector<WearablesMovementsInteractor> {
  private final Provider<Context> contextProvider;

  public WearablesMovementsInteractor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<WearablesMovementsInteractor> create(Provider<Context> contextProvider) {
    return new WearablesMovementsInteractor_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(WearablesMovementsInteractor instance) {
    // The provider is asked on every injection, so whether instances share one Context is up to
    // it.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(WearablesMovementsInteractor instance, Context context) {
    instance.context = context;
  }
}
