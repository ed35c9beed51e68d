package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * ViewModelInitializer has two values. The [viewModelClass] represents the ViewModelClass that
 * will be created via the [initializer] lambda. The parameter for the initializer is of type
 * [CreationExtras], which can sometimes be used to access arguments for ViewModel creation.
 */
class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
