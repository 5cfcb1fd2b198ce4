package di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The Koin started by the application; models that are KoinComponents resolve through it. */
fun defaultKoin(): Koin = GlobalContext.get()
