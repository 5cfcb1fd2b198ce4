package app.di.modules

import android.content.ContentResolver
import app.categories.ContextRef
import app.components.CoreComponent
import app.components.PrimaryComponent
import app.components.SecondaryComponent
import app.di.ModuleDefinition as SingleDefinitions
import app.init.lambdas.SwitchLambda as ModuleDeclarations
import org.koin.core.definition.Kind

/**
 * The app's Koin modules, in load order.
 */
object AppModules {

  @JvmField
  val all: List<ok.a_2>

  /** The list the application's Koin start loads (SwitchLambda case 5). */
  val defaultModules: List<ok.a_2>
    get() = all

  /**
   * Each module is filled before it enters the list. The list order below differs from the order
   * the modules are built here.
   */
  init {
    val firstDeclarations = ModuleDeclarations(19)
    val firstDeclaredModule = ok.a_2()
    firstDeclarations.invoke(firstDeclaredModule)

    val contextRefModule = ok.a_2()
    // ContextRef's factory reads FolderRepository from the scope, so that type must be declared in
    // a module loaded alongside this one.
    contextRefModule.a(mk.d_2(lk.a_2(rk.b_2.e, ContextRef::class, SingleFactory<Any?, Any?>(0), Kind.Singleton, emptyList())))

    val contentResolverModule = ok.a_2()
    contentResolverModule.a(mk.d_2(lk.a_2(rk.b_2.e, ContentResolver::class, SingleDefinitions(27), Kind.Singleton, emptyList())))

    val secondDeclarations = ModuleDeclarations(20)
    val secondDeclaredModule = ok.a_2()
    secondDeclarations.invoke(secondDeclaredModule)

    val thirdDeclarations = ModuleDeclarations(21)
    val thirdDeclaredModule = ok.a_2()
    thirdDeclarations.invoke(thirdDeclaredModule)

    val fourthDeclaredModule = ok.a_2()
    ModuleDeclarations(22).invoke(fourthDeclaredModule)

    // Two singletons share one module.
    val componentsModule = ok.a_2()
    val componentsScope = rk.b_2.e
    val componentsSecondaryTypes = emptyList<Any>()
    // Both singletons use the same scope qualifier and the same empty list of secondary types.
    componentsModule.a(mk.d_2(lk.a_2(componentsScope, PrimaryComponent::class, SingleDefinitions(28), Kind.Singleton, componentsSecondaryTypes)))
    componentsModule.a(mk.d_2(lk.a_2(componentsScope, SecondaryComponent::class, SingleDefinitions(29), Kind.Singleton, componentsSecondaryTypes)))

    val coreModule = ok.a_2()
    coreModule.a(mk.d_2(lk.a_2(rk.b_2.e, CoreComponent::class, SingleDefinitions(26), Kind.Singleton, emptyList())))

    // This order, not the build order above, is the order callers receive.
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
