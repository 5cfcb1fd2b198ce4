package app.sync.model

import com.onesignal.core.internal.operations.ExecutionResult

/**
 * Only result is required; the other fields default to null when unused.
 */
class ExecutionOutcome (
    val result: ExecutionResult,
    val idTranslations: Map<String, String>? = null,
    val operations: List<SyncOperation>? = null,
    val retryAfterSeconds: Int? = null
)
