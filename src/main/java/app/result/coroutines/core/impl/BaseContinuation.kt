package app.result.coroutines.core.impl

/**
 * Base of the continuations whose module ModuleNameResolver names.
 */
abstract class BaseContinuation
