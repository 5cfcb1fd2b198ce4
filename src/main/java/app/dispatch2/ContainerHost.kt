package app.dispatch2

/** A screen whose container SwitchLambda case 0 hides once a true flag arrives. */
interface ContainerHost {
    fun hideContainer()
}
