/*
 * Abstract base whose subclasses must supply a coroutine context for CoroutineScope.
 */
package j.p

abstract class g : kotlinx.coroutines.CoroutineScope
