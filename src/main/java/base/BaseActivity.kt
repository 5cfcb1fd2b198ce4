package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import viewmodels.AppViewModels
import java.lang.reflect.ParameterizedType

/**
 * A screen whose content is one binding, named only by the type argument: the binding class's
 * static inflate(LayoutInflater) builds it, so a screen needs no inflation code of its own.
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /** Resolved on first use, after the application has started the DI container. */
    val appViewModels: Lazy<AppViewModels> = lazy { AppViewModels() }

    private var currentBinding: T? = null

    val binding: T
        get() = requireBinding()

    /** Throws before onCreate, when the content view does not exist yet. */
    fun requireBinding(): T =
        currentBinding ?: throw IllegalStateException("binding used before onCreate")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val created = bindingClass().getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
        currentBinding = created
        setContentView(created.root)
    }

    private fun bindingClass(): Class<*> {
        var type: Class<*> = javaClass
        while (type.superclass != BaseActivity::class.java) type = type.superclass
        return (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    }
}
