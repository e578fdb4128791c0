// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class WearableObject implements Serializable {
    private String wearableToken;
    private String wearableName;
    private String wearableImageUrl;
    private String wearableExpirationDate;
    private Integer wearableState;
    private String idc;
    private Integer balanceAmount;
    private Integer defaultAmountLimit;
    private Integer currencyCode;
    private Boolean limitAmountWarningInd;
    private Boolean expirationWarningInd;
    private Integer wrongPinCounter;
    private String securityBalanceAmount;
    private String securityLimitAmount;
    private Boolean securityLimitWarningInd;

    public String getWearableToken() { return wearableToken; }
    public void setWearableToken(String wearableToken) { this.wearableToken = wearableToken; }
    public String getWearableName() { return wearableName; }
    public void setWearableName(String wearableName) { this.wearableName = wearableName; }
    public String getWearableImageUrl() { return wearableImageUrl; }
    public void setWearableImageUrl(String wearableImageUrl) { this.wearableImageUrl = wearableImageUrl; }
    public String getWearableExpirationDate() { return wearableExpirationDate; }
    public void setWearableExpirationDate(String wearableExpirationDate) { this.wearableExpirationDate = wearableExpirationDate; }
    public Integer getWearableState() { return wearableState; }
    public void setWearableState(Integer wearableState) { this.wearableState = wearableState; }
    public String getIdc() { return idc; }
    public void setIdc(String idc) { this.idc = idc; }
    public Integer getBalanceAmount() { return balanceAmount; }
    public void setBalanceAmount(Integer balanceAmount) { this.balanceAmount = balanceAmount; }
    public Integer getDefaultAmountLimit() { return defaultAmountLimit; }
    public void setDefaultAmountLimit(Integer defaultAmountLimit) { this.defaultAmountLimit = defaultAmountLimit; }
    public Integer getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(Integer currencyCode) { this.currencyCode = currencyCode; }
    public Boolean getLimitAmountWarningInd() { return limitAmountWarningInd; }
    public void setLimitAmountWarningInd(Boolean limitAmountWarningInd) { this.limitAmountWarningInd = limitAmountWarningInd; }
    public Boolean getExpirationWarningInd() { return expirationWarningInd; }
    public void setExpirationWarningInd(Boolean expirationWarningInd) { this.expirationWarningInd = expirationWarningInd; }
    public Integer getWrongPinCounter() { return wrongPinCounter; }
    public void setWrongPinCounter(Integer wrongPinCounter) { this.wrongPinCounter = wrongPinCounter; }
    public String getSecurityBalanceAmount() { return securityBalanceAmount; }
    public void setSecurityBalanceAmount(String securityBalanceAmount) { this.securityBalanceAmount = securityBalanceAmount; }
    public String getSecurityLimitAmount() { return securityLimitAmount; }
    public void setSecurityLimitAmount(String securityLimitAmount) { this.securityLimitAmount = securityLimitAmount; }
    public Boolean getSecurityLimitWarningInd() { return securityLimitWarningInd; }
    public void setSecurityLimitWarningInd(Boolean securityLimitWarningInd) { this.securityLimitWarningInd = securityLimitWarningInd; }
}
