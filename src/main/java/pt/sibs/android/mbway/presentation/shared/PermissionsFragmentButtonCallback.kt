package pt.sibs.android.mbway.presentation.shared

/**
 * Adapts the content's onClickCallback to a plain () -> Unit.
 */
class PermissionsFragmentButtonCallback(
    private val content: BaseActivity.PermissionsFragmentContent
) : () -> Unit {
    override fun invoke() {
        content.onClickCallback()
    }
}
