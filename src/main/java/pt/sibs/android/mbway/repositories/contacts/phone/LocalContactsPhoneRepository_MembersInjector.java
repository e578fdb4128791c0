/*
 * Sets the context field of a LocalContactsPhoneRepository from a Provider. create wraps the
 * provider, and injectMembers asks it for a Context and passes that to injectContext, which
 * assigns the field directly.
 */
package pt.sibs.android.mbway.repositories.contacts.phone;

import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocalContactsPhoneRepository_MembersInjector implements MembersInjector<LocalContactsPhoneRepository> {
  private final Provider<Context> contextProvider;

  public LocalContactsPhoneRepository_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LocalContactsPhoneRepository> create(Provider<Context> contextProvider) {
    return new LocalContactsPhoneRepository_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LocalContactsPhoneRepository instance) {
    // The provider is asked on every injection, so each instance gets whatever Context it yields
    // at that moment.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(LocalContactsPhoneRepository instance, Context context) {
    instance.context = context;
  }
}
