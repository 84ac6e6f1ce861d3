/*
 * Continuation-like contract: a coroutine context plus resumeWith, which accepts either a success
 * or a failure Result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@SinceKotlin("1.3")
interface Resumable<T> {
    val context: CoroutineContext

    fun resumeWith(result: Result<T>)
}
