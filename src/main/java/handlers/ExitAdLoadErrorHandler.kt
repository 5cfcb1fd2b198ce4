package handlers

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Catches what a background job of [owner] throws, so a failed product or ad step is logged
 * instead of ending the process.
 */
class ExitAdLoadErrorHandler(private val owner: Any) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(owner.javaClass.simpleName, "background step failed", exception)
    }
}
