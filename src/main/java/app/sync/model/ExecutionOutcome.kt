/*
 * Carries an ExecutionResult plus an optional id translation map, operation list and retry delay
 * in seconds, each defaulting to null.
 */
package app.sync.model

import com.onesignal.core.internal.operations.ExecutionResult
import com.onesignal.core.internal.operations.Operation as SyncOperation

class ExecutionOutcome (
    val result: ExecutionResult,
    val idTranslations: Map<String, String>? = null,
    val operations: List<SyncOperation>? = null,
    val retryAfterSeconds: Int? = null
)
