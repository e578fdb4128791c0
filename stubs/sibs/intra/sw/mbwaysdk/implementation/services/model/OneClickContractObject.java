// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.OneClickContractObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class OneClickContractObject implements Serializable {
    private String oneClickContractHash;
    private String oneClickContractExpirationDate;
    private String oneClickContractIssueDate;
    private int oneClickContractType;
    private Integer oneClickContractState;
    private String merchantName;
    private String merchantUrl;
    private Integer currencyCde;
    private Integer limitAmount;
    private Integer oneClickContractAmountRemaining;
    private String virtualCardTemporaryPanId;

    public String getOneClickContractHash() { return oneClickContractHash; }
    public void setOneClickContractHash(String oneClickContractHash) { this.oneClickContractHash = oneClickContractHash; }
    public String getOneClickContractExpirationDate() { return oneClickContractExpirationDate; }
    public void setOneClickContractExpirationDate(String oneClickContractExpirationDate) { this.oneClickContractExpirationDate = oneClickContractExpirationDate; }
    public String getOneClickContractIssueDate() { return oneClickContractIssueDate; }
    public void setOneClickContractIssueDate(String oneClickContractIssueDate) { this.oneClickContractIssueDate = oneClickContractIssueDate; }
    public int getOneClickContractType() { return oneClickContractType; }
    public void setOneClickContractType(int oneClickContractType) { this.oneClickContractType = oneClickContractType; }
    public Integer getOneClickContractState() { return oneClickContractState; }
    public void setOneClickContractState(Integer oneClickContractState) { this.oneClickContractState = oneClickContractState; }
    public String getMerchantName() { return merchantName; }
    public void setMerchantName(String merchantName) { this.merchantName = merchantName; }
    public String getMerchantUrl() { return merchantUrl; }
    public void setMerchantUrl(String merchantUrl) { this.merchantUrl = merchantUrl; }
    public Integer getCurrencyCde() { return currencyCde; }
    public void setCurrencyCde(Integer currencyCde) { this.currencyCde = currencyCde; }
    public Integer getLimitAmount() { return limitAmount; }
    public void setLimitAmount(Integer limitAmount) { this.limitAmount = limitAmount; }
    public Integer getOneClickContractAmountRemaining() { return oneClickContractAmountRemaining; }
    public void setOneClickContractAmountRemaining(Integer oneClickContractAmountRemaining) { this.oneClickContractAmountRemaining = oneClickContractAmountRemaining; }
    public String getVirtualCardTemporaryPanId() { return virtualCardTemporaryPanId; }
    public void setVirtualCardTemporaryPanId(String virtualCardTemporaryPanId) { this.virtualCardTemporaryPanId = virtualCardTemporaryPanId; }
}
