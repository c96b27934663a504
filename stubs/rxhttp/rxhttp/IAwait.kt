// Stand-in for the unserved RxHttp 2.x library: a request that runs when awaited, with timeout and retry.
package rxhttp

import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

interface IAwait<T> {
    suspend fun await(): T
}

/** Fails with [TimeoutException] when [await] takes longer than [timeMillis]. */
fun <T> IAwait<T>.timeout(timeMillis: Long): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = try {
        withTimeout(timeMillis) { this@timeout.await() }
    } catch (e: TimeoutCancellationException) {
        throw TimeoutException("timed out after $timeMillis ms")
    }
}

/** On a failure that [test] accepts, waits [period] ms and runs again, at most [times] more times. */
fun <T> IAwait<T>.retry(
    times: Long = Long.MAX_VALUE,
    period: Long = 0,
    test: suspend (Throwable) -> Boolean = { true },
): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T {
        var left = times
        while (true) {
            try {
                return this@retry.await()
            } catch (e: Throwable) {
                if (e is kotlinx.coroutines.CancellationException || left <= 0 || !test(e)) throw e
                left--
                delay(period)
            }
        }
    }
}
