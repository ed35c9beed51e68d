package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Simple ViewModelFactory that takes in a vararg of Initializers for convenience
 */
class ViewModelFactory(vararg initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {

    val initializers = initializers

    /**
     * Creates a new instance of the given `Class` with the last initializer registered for it.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param extras an additional information for this creation request
     * @param T The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // Scans every initializer without stopping, so if several match modelClass, the last one
        // wins.
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                viewModel = it.initializer(extras) as? T
            }
        }

        // If no initializer matches, creation fails with an IllegalArgumentException naming the
        // class.
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
    }


}
