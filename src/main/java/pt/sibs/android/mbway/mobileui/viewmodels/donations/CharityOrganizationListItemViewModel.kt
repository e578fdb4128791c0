/*
 * A list row that is either an organization entry or a header, decided by which constructor builds
 * it.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.donations

class CharityOrganizationListItemViewModel {
    var charityOrganizationViewModel: CharityOrganizationViewModel? = null
    var headerViewTitle = ""
    var headerInfo = ""

    /**
     * Organization rows keep both header strings empty.
     */
    constructor(charityOrganizationViewModel: CharityOrganizationViewModel) {
        this.charityOrganizationViewModel = charityOrganizationViewModel
    }

    /**
     * Header rows leave charityOrganizationViewModel null.
     */
    constructor(headerTitle: String, headerInfo: String) {
        this.headerViewTitle = headerTitle
        this.headerInfo = headerInfo
    }
}
