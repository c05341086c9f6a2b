/*
 * Creates ViewModels by matching the requested class exactly against the registered initializers
 * and passing the extras to the match.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.EmptyExtras)

    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // Every initializer is checked, so when a class is registered twice the last match wins. A
        // subclass or superclass does not count as a match.
        for (initializer in initializers) {
            if (initializer.modelClass == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer(extras) as? T
            }
        }
        // Reached when no initializer matched the requested class.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class" +
                    " ${modelClass.name}")
        } else {
            @Suppress("UNCHECKED_CAST")
            return (viewModel as? T)!!
        }
    }
}
