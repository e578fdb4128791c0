/*
 * Base fragment for one wizard step. It keeps its form value in data and hands a finished value to
 * continueBtnCallback, while subclasses supply the title, data indicators and field filling.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import java.io.Serializable
import java.util.ArrayList

import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.presentation.shared.BaseFragment

abstract class QRCodeStaticWizardStep<T : Serializable> : BaseFragment() {
    abstract fun getActivityTitle(): String
    var data : T? = null
    var continueBtnCallback: ((T) -> Unit)? = null

     /**
      * An ArrayList goes to the list overload, which does nothing unless a subclass overrides it.
      * Any other value, including null, replaces data through an unchecked cast.
      */
     fun setFormData(data: Serializable?) {
        if (data is ArrayList<*>) {
            this.setFormData(data as ArrayList<Serializable>)
        } else {
            this.data = data as T?
        }

    }

    abstract fun setDataIndicators(dataIndicators: CustomerDataIndicators)
    abstract fun setFields()
    open fun setFormData(data: ArrayList<Serializable>?) {
        // Do nothing
    }
}
