package pt.sibs.android.mbway.core.shared.enums

/**
 * Class created to maintain a set a local states for the App and its operations flows
 */
enum class EnumLocalAppStates { NeedingActivation, NeedingDisambiguation, NeedingEmail, ActivatedOptionalEmail, Activated, UpgradingApp }
