/*
 * Binds each Compose screen constant to its generated ScreenDestination object. The companion
 * lookup turns a possibly null constant back into that destination. Every non-null constant
 * matches itself in the scan, so the only failing case is a null argument.
 */
package pt.sibs.android.mbway.core.shared.enums

import pt.sibs.android.mbway.presentation.destinations.AddTicketDestination
import pt.sibs.android.mbway.presentation.destinations.AssociateTicketDestination
import pt.sibs.android.mbway.presentation.destinations.AssociateTicketSuccessDestination
import pt.sibs.android.mbway.presentation.destinations.ConfigDarkModeDestination
import pt.sibs.android.mbway.presentation.destinations.CreateBankServiceDestination
import pt.sibs.android.mbway.presentation.destinations.EventTicketsListingDestination
import pt.sibs.android.mbway.presentation.destinations.EventTicketsListingFilterDestination
import pt.sibs.android.mbway.presentation.destinations.ManageTicketDestination
import pt.sibs.android.mbway.presentation.destinations.ManageTrafficConsentDestination
import pt.sibs.android.mbway.presentation.destinations.ParticipatingBanksListDestination
import pt.sibs.android.mbway.presentation.destinations.ScreenDestination
import pt.sibs.android.mbway.presentation.destinations.ShowTicketCodeDestination
import pt.sibs.android.mbway.presentation.destinations.TicketDetailsDestination
import pt.sibs.android.mbway.presentation.destinations.VerifiedConfirmIdentityDestination
import pt.sibs.android.mbway.presentation.destinations.VerifiedDocumentsListDestination
import pt.sibs.android.mbway.presentation.destinations.VerifiedInfoDestination
import pt.sibs.android.mbway.presentation.destinations.VerifiedOnboardingDestination
import pt.sibs.android.mbway.presentation.destinations.VerifiedPermissionConsentDestination
import pt.sibs.android.mbway.presentation.destinations.VerifiedSettingsDestination

/**
 * The constructor argument is the destination object for each entry. A new screen becomes
 * reachable through getScreenDestination only after a constant with its destination is added here.
 */
enum class NavigationComposeScreens(val screenDestination: ScreenDestination) {
    CONFIG_DARK_MODE(ConfigDarkModeDestination),
    SHOW_TICKET_CODE(ShowTicketCodeDestination),
    EVENT_TICKETS_LISTING(EventTicketsListingDestination),
    EVENT_TICKETS_LISTING_FILTER(EventTicketsListingFilterDestination),
    ADD_TICKET(AddTicketDestination),
    TICKET_DETAILS(TicketDetailsDestination),
    MANAGE_TICKET(ManageTicketDestination),
    ASSOCIATE_TICKET(AssociateTicketDestination),
    ASSOCIATE_TICKET_SUCCESS(AssociateTicketSuccessDestination),
    MANAGE_TRAFFIC_CONSENT(ManageTrafficConsentDestination),
    PARTICIPATING_BANKS_LIST(ParticipatingBanksListDestination),
    CREATE_BANK_SERVICE(CreateBankServiceDestination),
    VERIFIED_ONBOARDING(VerifiedOnboardingDestination),
    VERIFIED_INFO(VerifiedInfoDestination),
    VERIFIED_PERMISSION_CONSENT(VerifiedPermissionConsentDestination),
    VERIFIED_DOCUMENT_LIST(VerifiedDocumentsListDestination),
    VERIFIED_CONFIRM_IDENTITY(VerifiedConfirmIdentityDestination),
    VERIFIED_SETTINGS(VerifiedSettingsDestination);

    companion object {
        /**
         * Scans values() for the entry equal to the argument and returns its destination. For
         * example, ADD_TICKET yields AddTicketDestination. Null matches no entry, so the elvis
         * branch throws IllegalArgumentException instead of returning null.
         */
        fun getScreenDestination(navigation: NavigationComposeScreens?) =
            values().firstOrNull {
                it == navigation
            }?.screenDestination
                ?: throw IllegalArgumentException("Navigation Compose wasn't declared")
    }
}
