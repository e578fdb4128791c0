// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.StateMBwayEnum of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): an enum of the model.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

public enum StateMBwayEnum {
    NOT_ACTIVATED,
    ACTIVATED,
    BLOCKED
}
