/*
 * A single shared float callback whose invoke ignores its value.
 */
package id.telvatra.sdk

object NoOpFloatLambda : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
