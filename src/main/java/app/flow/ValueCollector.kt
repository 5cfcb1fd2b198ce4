package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** A flow collector of the app's; the purchase sync collects the store's active purchases with one. */
interface ValueCollector<T> : FlowCollector<T>
