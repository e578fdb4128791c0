/*
 * Sets the interactor's Context field from a provider. injectMembers asks the provider for a
 * Context on each call and assigns it through injectContext, which can also be called directly
 * with a ready Context. Whether instances are shared is up to the provider.
 */
package pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway;

import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivitiesMBWAYInteractor_MembersInjector implements MembersInjector<ActivitiesMBWAYInteractor> {
  private final Provider<Context> contextProvider;

  public ActivitiesMBWAYInteractor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ActivitiesMBWAYInteractor> create(Provider<Context> contextProvider) {
    return new ActivitiesMBWAYInteractor_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ActivitiesMBWAYInteractor instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ActivitiesMBWAYInteractor instance, Context context) {
    instance.context = context;
  }
}
