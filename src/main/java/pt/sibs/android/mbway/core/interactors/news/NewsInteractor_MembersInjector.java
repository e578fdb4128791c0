/*
 * Dagger's member injector for NewsInteractor. Each injectMembers call takes a Context from the
 * provider and writes it into the interactor's injected context field.
 */
package pt.sibs.android.mbway.core.interactors.news;

import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsInteractor_MembersInjector implements MembersInjector<NewsInteractor> {
  private final Provider<Context> contextProvider;

  public NewsInteractor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NewsInteractor> create(Provider<Context> contextProvider) {
    return new NewsInteractor_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(NewsInteractor instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * This is static, so the field can be set without building an injector; it assigns the given
   * Context directly, with no check.
   */
  public static void injectContext(NewsInteractor instance, Context context) {
    instance.context = context;
  }
}
