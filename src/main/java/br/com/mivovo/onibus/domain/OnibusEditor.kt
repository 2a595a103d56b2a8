/*
 * Abstract operations to apply an Onibus, its direction or position, and remove.
 */
package br.com.mivovo.onibus.domain

abstract class OnibusEditor {

    abstract fun setOnibus(onibus: Onibus): Boolean
    abstract fun setDirection(onibus: Onibus):Boolean
    abstract fun setLatLng(onibus: Onibus):Boolean
    abstract fun remove()
}
