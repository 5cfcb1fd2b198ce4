package com.bumptech.glide.load.engine

import app.cache.CacheSource
import app.support.InstancePool

/** The image loader's decode-job factory, under the name the shrinker gave it. */
class b_2(val cacheSource: CacheSource, val pool: InstancePool)
