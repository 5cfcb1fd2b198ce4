package app.callbacks

/** A one-value observer callback, as FunctionObserver's kind 3 receives it. */
typealias ValueCallback = (Any?) -> Any?
