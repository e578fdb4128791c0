/*
 * Wraps one ArrayList of OperationDefinition, created empty and replaceable because the property
 * is a var.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import java.util.ArrayList

import pt.sibs.android.mbway.core.entities.OperationDefinition

class SearchNotificationOptionsViewModel {
    var operationDefinitionList = ArrayList<OperationDefinition>()
}
