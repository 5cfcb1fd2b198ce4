package app.serial

/** Describes a serialized type; cached values are grouped by it. */
interface Descriptor
