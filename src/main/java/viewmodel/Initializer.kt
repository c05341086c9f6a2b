/*
 * Pairs a ViewModel class with a lambda that builds it from extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class Initializer<T: ViewModel>(
    val modelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
