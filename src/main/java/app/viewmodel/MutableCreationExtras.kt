package app.viewmodel

/** [CreationExtras] that start with a copy of the entries of [initialExtras]. */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {

    /**
     * Copies every entry of initialExtras into this instance when it is constructed.
     */
    init {
        extras.putAll(initialExtras.extras)
    }


}
