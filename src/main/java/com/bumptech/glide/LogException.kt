package com.bumptech.glide

import analytics.AnalyticsLogger

/** Reports a caught exception of the action named [tag]. */
fun logException(tag: String, e: Throwable) = AnalyticsLogger.logException(e, tag)
