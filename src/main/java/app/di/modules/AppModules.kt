/*
 * Builds the app's Koin modules once, when the object is first used, and exposes them as one fixed
 * list. Four modules are filled by handing an empty Module to a ModuleDeclarations instance with
 * its own selector. The others get singleton definitions registered directly through Koin's
 * internal indexPrimaryType, which is why the file suppresses visibility checks and opts into the
 * internal API. Each direct definition sits in the root scope with no qualifier and no secondary
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package app.di.modules

import android.content.ContentResolver
import app.categories.ContextRef
import app.billing.SettingsViewModel as CoreComponent
import preferences.AppPreferences as PrimaryComponent
import preferences.DefaultPreferences as SecondaryComponent
import app.di.ModuleDefinition as SingleDefinitions
import app.init.lambdas.SwitchLambda as ModuleDeclarations
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import kotlin.reflect.KClass

/**
 * The app's Koin modules, in load order.
 */
object AppModules {

  @JvmField
  val all: List<Module>

  /** The list the application's Koin start loads (SwitchLambda case 5). */
  val defaultModules: List<Module>
    get() = all

  init {
    // Each ModuleDeclarations instance is invoked on a fresh empty Module and fills it; the number
    // passed picks which declarations it adds.
    val firstDeclarations = ModuleDeclarations(19)
    val firstDeclaredModule = Module()
    firstDeclarations.invoke(firstDeclaredModule)

    val contextRefModule = Module()
    // ContextRef is built by SingleFactory selector 0, which reads the Android context and a
    // FolderRepository from the resolving scope.
    contextRefModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ContextRef::class, null, SingleFactory<Any?, Any?>(0), Kind.Singleton, emptyList())))

    val contentResolverModule = Module()
    contentResolverModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ContentResolver::class, null, SingleDefinitions(27), Kind.Singleton, emptyList())))

    val secondDeclarations = ModuleDeclarations(20)
    val secondDeclaredModule = Module()
    secondDeclarations.invoke(secondDeclaredModule)

    val thirdDeclarations = ModuleDeclarations(21)
    val thirdDeclaredModule = Module()
    thirdDeclarations.invoke(thirdDeclaredModule)

    val fourthDeclaredModule = Module()
    ModuleDeclarations(22).invoke(fourthDeclaredModule)

    // Two singletons share one module.
    val componentsModule = Module()
    // Both definitions share the root scope and the same empty secondary-type list, so each
    // resolves only by its own class.
    val componentsScope = ScopeRegistry.rootScopeQualifier
    val componentsSecondaryTypes = emptyList<KClass<*>>()
    componentsModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition(componentsScope, PrimaryComponent::class, null, SingleDefinitions(28), Kind.Singleton, componentsSecondaryTypes)))
    componentsModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition(componentsScope, SecondaryComponent::class, null, SingleDefinitions(29), Kind.Singleton, componentsSecondaryTypes)))

    val coreModule = Module()
    coreModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CoreComponent::class, null, SingleDefinitions(26), Kind.Singleton, emptyList())))

    // This order differs from the build order above: the ContentResolver module comes first and
    // the core module last. Keep this in mind when adding modules, since the list is handed out as
    // it stands.
    all = arrayOf(
      contentResolverModule,
      secondDeclaredModule,
      contextRefModule,
      thirdDeclaredModule,
      firstDeclaredModule,
      fourthDeclaredModule,
      componentsModule,
      coreModule,
    ).asList()
  }
}
