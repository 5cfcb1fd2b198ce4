package callbacks

/** The function a success listener wraps (CallbackDispatcher's default onSuccess kind). */
typealias ResultHandler = (Any?) -> Any?
