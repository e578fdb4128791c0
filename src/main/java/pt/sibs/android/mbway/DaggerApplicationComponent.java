/*
 * Holds one ApplicationModule and uses it to fill a Context into objects that are created
 * elsewhere and passed in afterwards. Each inject overload forwards its target to a private
 * helper. The helper asks ApplicationModule_ProvidesContextFactory.providesContext for a Context
 * from the module and hands it to that type's members injector, which either assigns a field or
 * calls a setter. No Context is cached in this class, so every injection calls the module again.
 * The Builder path is applicationModule(...) followed by build(), and build fails when the module
 * was never set.
 */
package pt.sibs.android.mbway;

import dagger.internal.Preconditions;

import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbnet.ActivitiesMBNetInteractor;
import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbnet.ActivitiesMBNetInteractor_MembersInjector;
import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway.ActivitiesMBWAYInteractor;
import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway.ActivitiesMBWAYInteractor_MembersInjector;
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor;
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor_MembersInjector;
import pt.sibs.android.mbway.core.interactors.wearables.WearablesMovementsInteractor;
import pt.sibs.android.mbway.core.interactors.wearables.WearablesMovementsInteractor_MembersInjector;
import pt.sibs.android.mbway.core.shared.AppUpgradeUtils;
import pt.sibs.android.mbway.core.shared.AppUpgradeUtils_MembersInjector;
import pt.sibs.android.mbway.core.shared.BiometricUtil;
import pt.sibs.android.mbway.core.shared.BiometricUtil_MembersInjector;
import pt.sibs.android.mbway.core.shared.LockCodeUtil;
import pt.sibs.android.mbway.core.shared.LockCodeUtil_MembersInjector;
import pt.sibs.android.mbway.mobileui.components.cardpager.CardUtils;
import pt.sibs.android.mbway.mobileui.components.cardpager.CardUtils_MembersInjector;
import pt.sibs.android.mbway.mobileui.shared.ReceiptUtils;
import pt.sibs.android.mbway.mobileui.shared.ReceiptUtils_MembersInjector;
import pt.sibs.android.mbway.presentation.shared.BaseRouter;
import pt.sibs.android.mbway.repositories.contacts.phone.LocalContactsPhoneRepository;
import pt.sibs.android.mbway.repositories.contacts.phone.LocalContactsPhoneRepository_MembersInjector;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The only dependency source; every helper below reads it, and it is fixed after construction.
   */
  public final ApplicationModule applicationModule;

  public DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
  }

  /**
   * Returns a fresh Builder on each call; nothing is shared between builders or components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Required by ApplicationComponent but injects nothing: a BaseRouter passed here is left as it
   * was, and null is accepted too.
   */
  @Override
  public void inject(BaseRouter target) {
  }

  @Override
  public void inject(CardUtils target) {
    // Every non-empty inject overload follows this shape, and the helper's return value is
    // discarded.
    injectCardUtils(target);
  }

  @Override
  public void inject(BiometricUtil target) {
    injectBiometricUtil(target);
  }

  @Override
  public void inject(LocalContactsPhoneRepository target) {
    injectLocalContactsPhoneRepository(target);
  }

  @Override
  public void inject(ActivitiesMBWAYInteractor target) {
    injectActivitiesMBWAYInteractor(target);
  }

  @Override
  public void inject(WearablesMovementsInteractor target) {
    injectWearablesMovementsInteractor(target);
  }

  @Override
  public void inject(ActivitiesMBNetInteractor target) {
    injectActivitiesMBNetInteractor(target);
  }

  @Override
  public void inject(AppUpgradeUtils target) {
    injectAppUpgradeUtils(target);
  }

  @Override
  public void inject(ReceiptUtils target) {
    injectReceiptUtils(target);
  }

  @Override
  public void inject(NewsInteractor target) {
    injectNewsInteractor(target);
  }

  @Override
  public void inject(LockCodeUtil target) {
    injectLockCodeUtil(target);
  }

  /**
   * Each helper obtains a new Context from the module at call time; a null from the module throws
   * before the target is touched, leaving it unchanged.
   */
  private CardUtils injectCardUtils(CardUtils instance) {
    CardUtils_MembersInjector.injectCtx(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  private BiometricUtil injectBiometricUtil(BiometricUtil instance) {
    // For BiometricUtil and LockCodeUtil the injector calls setContext on the target, so any work
    // that setter does happens during injection.
    BiometricUtil_MembersInjector.injectSetContext(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  private LocalContactsPhoneRepository injectLocalContactsPhoneRepository(
      LocalContactsPhoneRepository instance) {
    LocalContactsPhoneRepository_MembersInjector.injectContext(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  private ActivitiesMBWAYInteractor injectActivitiesMBWAYInteractor(
      ActivitiesMBWAYInteractor instance) {
    ActivitiesMBWAYInteractor_MembersInjector.injectContext(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  private WearablesMovementsInteractor injectWearablesMovementsInteractor(
      WearablesMovementsInteractor instance) {
    WearablesMovementsInteractor_MembersInjector.injectContext(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  private ActivitiesMBNetInteractor injectActivitiesMBNetInteractor(
      ActivitiesMBNetInteractor instance) {
    ActivitiesMBNetInteractor_MembersInjector.injectContext(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  private AppUpgradeUtils injectAppUpgradeUtils(AppUpgradeUtils instance) {
    AppUpgradeUtils_MembersInjector.injectCtx(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  private ReceiptUtils injectReceiptUtils(ReceiptUtils instance) {
    ReceiptUtils_MembersInjector.injectCtx(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  private NewsInteractor injectNewsInteractor(NewsInteractor instance) {
    NewsInteractor_MembersInjector.injectContext(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  private LockCodeUtil injectLockCodeUtil(LockCodeUtil instance) {
    LockCodeUtil_MembersInjector.injectSetContext(instance, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
    return instance;
  }

  public static final class Builder {
    /**
     * Null until applicationModule(...) sets it; build checks it.
     */
    public ApplicationModule applicationModule;

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected at once with NullPointerException instead of surfacing later
      // inside an injection.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    @Deprecated
    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      // Deprecated: the module is checked for null and then discarded, since no injection here
      // draws from it.
      Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    /**
     * Call only after applicationModule(...); build may be called more than once, each time
     * wrapping the same module in a new component.
     */
    public ApplicationComponent build() {
      // If applicationModule(...) was never called, this throws with a message naming
      // ApplicationModule.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
