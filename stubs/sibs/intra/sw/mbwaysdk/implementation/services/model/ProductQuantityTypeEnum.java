// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.ProductQuantityTypeEnum of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): an enum of the model.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

public enum ProductQuantityTypeEnum {
    ONE_UNIT,
    MULTIPLE_UNITS
}
