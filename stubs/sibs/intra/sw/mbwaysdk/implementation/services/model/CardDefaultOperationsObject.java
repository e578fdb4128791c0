// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.CardDefaultOperationsObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class CardDefaultOperationsObject implements Serializable {
    private boolean isDefaultForTransfers;
    private boolean isDefaultForNFCPurchases;
    private boolean isDefaultForQRCodePurchases;
    private boolean isDefaultForMbWayPurchases;

    public boolean isIsDefaultForTransfers() { return isDefaultForTransfers; }
    public void setIsDefaultForTransfers(boolean isDefaultForTransfers) { this.isDefaultForTransfers = isDefaultForTransfers; }
    public boolean isIsDefaultForNFCPurchases() { return isDefaultForNFCPurchases; }
    public void setIsDefaultForNFCPurchases(boolean isDefaultForNFCPurchases) { this.isDefaultForNFCPurchases = isDefaultForNFCPurchases; }
    public boolean isIsDefaultForQRCodePurchases() { return isDefaultForQRCodePurchases; }
    public void setIsDefaultForQRCodePurchases(boolean isDefaultForQRCodePurchases) { this.isDefaultForQRCodePurchases = isDefaultForQRCodePurchases; }
    public boolean isIsDefaultForMbWayPurchases() { return isDefaultForMbWayPurchases; }
    public void setIsDefaultForMbWayPurchases(boolean isDefaultForMbWayPurchases) { this.isDefaultForMbWayPurchases = isDefaultForMbWayPurchases; }
}
