// Stand-in for the unserved rxlife-coroutine library: a main-thread coroutine scope that ends with its lifecycle.
package androidx.lifecycle

import android.util.Log
import java.util.WeakHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** One scope per lifecycle owner, cancelled when the owner is destroyed. Call on the main thread. */
val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = synchronized(RxLifeScope.scopes) {
        RxLifeScope.scopes.getOrPut(lifecycle) { RxLifeScope(lifecycle) }
    }

class RxLifeScope internal constructor(lifecycle: Lifecycle) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            scope.cancel()
        } else {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        synchronized(scopes) { scopes.remove(source.lifecycle) }
                        scope.cancel()
                    }
                }
            })
        }
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    /**
     * Runs [onStart], then [block], on the main thread; an exception of [block] goes to [onError]
     * (logged when that is null), and [onFinally] runs last in every case, cancellation included.
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
    ): Job = scope.launch {
        try {
            onStart?.invoke()
            block()
        } catch (e: Throwable) {
            if (e is CancellationException && !isActive) throw e
            if (onError != null) onError(e) else Log.e("RxLifeScope", "uncaught in launch", e)
        } finally {
            onFinally?.invoke()
        }
    }

    internal companion object {
        val scopes = WeakHashMap<Lifecycle, RxLifeScope>()
    }
}
