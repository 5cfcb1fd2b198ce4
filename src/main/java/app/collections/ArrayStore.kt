package app.collections

/** A growable list of values, sized for [initialCapacity] at first. */
class ArrayStore(initialCapacity: Int) : ArrayList<Any?>(initialCapacity)
