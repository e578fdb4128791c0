// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.VirtualCardObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class VirtualCardObject implements Serializable {
    private String virtualCardPAN;
    private String virtualCardExpirationDate;
    private String virtualCardSecurityCode;
    private String virtualCardSecurityCodeEmbossing;
    private String virtualCardBrandType;
    private String virtualCardId;
    private String virtualCardTemporaryPanId;

    public String getVirtualCardPAN() { return virtualCardPAN; }
    public void setVirtualCardPAN(String virtualCardPAN) { this.virtualCardPAN = virtualCardPAN; }
    public String getVirtualCardExpirationDate() { return virtualCardExpirationDate; }
    public void setVirtualCardExpirationDate(String virtualCardExpirationDate) { this.virtualCardExpirationDate = virtualCardExpirationDate; }
    public String getVirtualCardSecurityCode() { return virtualCardSecurityCode; }
    public void setVirtualCardSecurityCode(String virtualCardSecurityCode) { this.virtualCardSecurityCode = virtualCardSecurityCode; }
    public String getVirtualCardSecurityCodeEmbossing() { return virtualCardSecurityCodeEmbossing; }
    public void setVirtualCardSecurityCodeEmbossing(String virtualCardSecurityCodeEmbossing) { this.virtualCardSecurityCodeEmbossing = virtualCardSecurityCodeEmbossing; }
    public String getVirtualCardBrandType() { return virtualCardBrandType; }
    public void setVirtualCardBrandType(String virtualCardBrandType) { this.virtualCardBrandType = virtualCardBrandType; }
    public String getVirtualCardId() { return virtualCardId; }
    public void setVirtualCardId(String virtualCardId) { this.virtualCardId = virtualCardId; }
    public String getVirtualCardTemporaryPanId() { return virtualCardTemporaryPanId; }
    public void setVirtualCardTemporaryPanId(String virtualCardTemporaryPanId) { this.virtualCardTemporaryPanId = virtualCardTemporaryPanId; }
}
