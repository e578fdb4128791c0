/*
 * News router with no code of its own; goBack is inherited from the base router.
 */
package pt.sibs.android.mbway.presentation.news

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class NewsRouter : BaseRouter(), NewsContract.Router
