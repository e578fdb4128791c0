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
    private String virtualCardRenewalPolicy;
    private Integer virtualCardAmountLimit;
    private Integer virtualCardAmountRemaining;
    private String virtualCardDescription;
    private Integer virtualCardState;
    private Long virtualCardIssueDate;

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
    public String getVirtualCardRenewalPolicy() { return virtualCardRenewalPolicy; }
    public void setVirtualCardRenewalPolicy(String virtualCardRenewalPolicy) { this.virtualCardRenewalPolicy = virtualCardRenewalPolicy; }
    public Integer getVirtualCardAmountLimit() { return virtualCardAmountLimit; }
    public void setVirtualCardAmountLimit(Integer virtualCardAmountLimit) { this.virtualCardAmountLimit = virtualCardAmountLimit; }
    public Integer getVirtualCardAmountRemaining() { return virtualCardAmountRemaining; }
    public void setVirtualCardAmountRemaining(Integer virtualCardAmountRemaining) { this.virtualCardAmountRemaining = virtualCardAmountRemaining; }
    public String getVirtualCardDescription() { return virtualCardDescription; }
    public void setVirtualCardDescription(String virtualCardDescription) { this.virtualCardDescription = virtualCardDescription; }
    public Integer getVirtualCardState() { return virtualCardState; }
    public void setVirtualCardState(Integer virtualCardState) { this.virtualCardState = virtualCardState; }
    public Long getVirtualCardIssueDate() { return virtualCardIssueDate; }
    public void setVirtualCardIssueDate(Long virtualCardIssueDate) { this.virtualCardIssueDate = virtualCardIssueDate; }
}
