/*
 * Assembles the splash screen. It creates a SplashPresenter, a SplashRouter and seven interactors,
 * connects view and presenter in both directions, and hands the presenter its router and
 * interactors. It then gives the router the view as its Activity, and three of the interactors
 * also receive a fresh gateway. All wiring happens in init, so everything is in place once the
 * constructor returns.
 */
package pt.sibs.android.mbway.presentation.splash

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.appupgrade.AppUpgradeInteractor
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.egoi.EgoiInteractor
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractor
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway
import pt.sibs.android.mbway.repositories.gateway.AppUpgradeGateway

class SplashScene(view: SplashContract.View) {
    /**
     * Holds the same object as the constructor parameter, so init may read either one.
     */
    var view: SplashContract.View = view

    init {
        val splashPresenter = SplashPresenter()

        val splashRouter = SplashRouter()

        val splashInteractorServiceParameters = ServiceParametersInteractor()
        val splashInteractorCards = CardDataInteractor()
        val splashInteractorContacts = ContactInteractor()
        val splashInteractorAppUpgrade = AppUpgradeInteractor()
        val splashInteractorActivityDetails = ActivityDetailsInteractor()
        val splashEgoiInteractor = EgoiInteractor()
        val splashInteractorNews = NewsInteractor()

        view.presenter = splashPresenter

        splashPresenter.view = this.view
        splashPresenter.router = splashRouter
        // One SplashRouter instance fills both router and baseRouter, so navigation through either
        // uses the Activity set below.
        splashPresenter.baseRouter = splashRouter
        splashPresenter.interactorServiceParameters = splashInteractorServiceParameters
        splashPresenter.interactorCards = splashInteractorCards
        splashPresenter.interactorContacts = splashInteractorContacts
        splashPresenter.interactorAppUpgrade = splashInteractorAppUpgrade
        splashPresenter.activityDetailsInteractor = splashInteractorActivityDetails
        splashPresenter.egoiInteractor = splashEgoiInteractor
        splashPresenter.newsInteractor = splashInteractorNews

        // Throws ClassCastException unless the view is an Activity.
        splashRouter.activity = this.view as Activity

        // Each of these interactors gets its own new gateway object; only these three receive one
        // here.
        splashInteractorServiceParameters.gateway = AppSetupGateway()
        splashInteractorCards.gateway = AppSetupGateway()
        splashInteractorAppUpgrade.gateway = AppUpgradeGateway()
    }
}
