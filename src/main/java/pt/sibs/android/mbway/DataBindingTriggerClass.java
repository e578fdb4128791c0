/*
 * Empty class: it declares no fields, methods or constructors.
 */
package pt.sibs.android.mbway;

public class DataBindingTriggerClass {
}
