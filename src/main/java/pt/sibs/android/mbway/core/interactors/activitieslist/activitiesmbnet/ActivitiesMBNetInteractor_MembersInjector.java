/*
 * Sets the interactor's Context field from a provider. injectMembers asks the provider for a
 * Context on each call and assigns it through injectContext, which can also be called directly
 * with a ready Context. Whether instances are shared is up to the provider.
 */
package pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbnet;

import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivitiesMBNetInteractor_MembersInjector implements MembersInjector<ActivitiesMBNetInteractor> {
  private final Provider<Context> contextProvider;

  public ActivitiesMBNetInteractor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ActivitiesMBNetInteractor> create(Provider<Context> contextProvider) {
    return new ActivitiesMBNetInteractor_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ActivitiesMBNetInteractor instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ActivitiesMBNetInteractor instance, Context context) {
    instance.context = context;
  }
}
