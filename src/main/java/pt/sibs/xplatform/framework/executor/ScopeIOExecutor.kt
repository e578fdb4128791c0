/*
 * Each subclass instance gets its own ExecutorScope, created at construction.
 */
package pt.sibs.xplatform.framework.executor

abstract class ScopeIOExecutor {
    val scope = ExecutorScope()
}
