/*
 * Two-way conversion between M and P; the list overloads convert each element in order.
 */
package pt.sibs.xplatform.framework.utils.mapper

abstract class Mapper<M : Any, P : Any> {
    abstract fun map(model: M): P
    abstract fun inverseMap(model: P): M
    fun inverseMap(values: List<P>): List<M> =
        values.map { this.inverseMap(it) }

    fun map(values: List<M>): List<P> =
        values.map { this.map(it) }
}
