/*
 * A shared callback that does nothing, for places that need a () -> Unit.
 */
package id.telvatra.sdk

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
