package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Koin's view-model lookup, taking its arguments in the order the merged suppliers pass them: the
 * store picks who owns the instance (the activity, for the shared library view model).
 */
object ViewModelResolver {
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> resolveViewModel(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        scope: Scope,
        parameters: ParametersDefinition?
    ): T = org.koin.androidx.viewmodel.resolveViewModel(vmClass, viewModelStore, extras = extras, scope = scope, parameters = parameters)
}
