// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.FinancialOperationHistoryObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class FinancialOperationHistoryObject implements Serializable {
    private Integer financialOperationTypeCode;
    private Integer amount;
    private String signalC;
    private long date;
    private Integer currencyCode;
    private MerchantObject merchant;
    private String operationDisplayName;
    private String operationRefusalMotiveDisplayName;

    public Integer getFinancialOperationTypeCode() { return financialOperationTypeCode; }
    public void setFinancialOperationTypeCode(Integer financialOperationTypeCode) { this.financialOperationTypeCode = financialOperationTypeCode; }
    public Integer getAmount() { return amount; }
    public void setAmount(Integer amount) { this.amount = amount; }
    public String getSignalC() { return signalC; }
    public void setSignalC(String signalC) { this.signalC = signalC; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public Integer getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(Integer currencyCode) { this.currencyCode = currencyCode; }
    public MerchantObject getMerchant() { return merchant; }
    public void setMerchant(MerchantObject merchant) { this.merchant = merchant; }
    public String getOperationDisplayName() { return operationDisplayName; }
    public void setOperationDisplayName(String operationDisplayName) { this.operationDisplayName = operationDisplayName; }
    public String getOperationRefusalMotiveDisplayName() { return operationRefusalMotiveDisplayName; }
    public void setOperationRefusalMotiveDisplayName(String operationRefusalMotiveDisplayName) { this.operationRefusalMotiveDisplayName = operationRefusalMotiveDisplayName; }
}
