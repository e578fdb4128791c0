/*
 * Progress of SDK initialization, held in Config.state; only COMPLETED makes
 * Telvatra.isInitialized return true.
 */
package id.telvatra.sdk

enum class InitStatus { NOT_STARTED, RUNNING, COMPLETED, FAILED }
