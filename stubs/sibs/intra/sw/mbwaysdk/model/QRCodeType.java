// Stands in for sibs.intra.sw.mbwaysdk.model.QRCodeType of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): an enum of the model.
package sibs.intra.sw.mbwaysdk.model;

public enum QRCodeType {
    STATIC,
    DYNAMIC,
    REQUEST_MONEY
}
