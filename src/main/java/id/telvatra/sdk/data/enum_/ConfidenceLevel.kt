package id.telvatra.sdk.data.enum_

/**
 * How sure the liveness check must be; each level accepts results at its level or above.
 */
enum class ConfidenceLevel { Disabled, Low, Medium, High }
