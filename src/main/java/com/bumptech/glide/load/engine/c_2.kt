package com.bumptech.glide.load.engine

/** The image loader's engine, under the name the shrinker gave it; it hears job and resource events. */
open class c_2
