/*
 * A mutable single-value box, so a value can be replaced through a shared reference.
 */
package pt.sibs.xplatform.framework.utils

data class Holder<T>(var value: T)
