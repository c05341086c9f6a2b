package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val factories = mutableListOf<Initializer<*>>()

    /**
     * Adds an initializer for a viewModel
     *
     * @param clazz a class of a viewModel
     * @param initializer a lambda that takes a [CreationExtras] as a parameter and returns
     * an instance of a viewModel
     *
     */
    fun <T> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) where T : ViewModel {
        // Stored as the Java class so the factory can compare it with the requested modelClass.
        factories.add(Initializer(clazz.java, initializer))
    }

    /**
     * Creates a ViewModelProvider.Factory with the initializers added to this builder.
     */
    fun build(): ViewModelProvider.Factory {
        // The factory gets an array copy, so later addInitializer calls don't reach factories
        // already built.
        val initializers = factories
        @Suppress("UNCHECKED_CAST")
        return ViewModelFactory(*initializers.toTypedArray())
    }
}
