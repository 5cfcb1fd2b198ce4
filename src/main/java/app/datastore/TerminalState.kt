package app.datastore

/** The state of a data store that has been closed or failed for good: it is not read again. */
interface TerminalState
