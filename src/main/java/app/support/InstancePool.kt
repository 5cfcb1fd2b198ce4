package app.support

/** A pool of reusable job objects of the image loader. */
interface InstancePool
