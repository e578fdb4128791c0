// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountTransactionObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class LoyaltyProgrammeAccountTransactionObject implements Serializable {
    private String transactionId;
    private String signalW;
    private Integer amount;
    private Integer currencyCode;
    private long balanceDate;
    private String balanceType;
    private Integer finalBalance;

    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public String getSignalW() { return signalW; }
    public void setSignalW(String signalW) { this.signalW = signalW; }
    public Integer getAmount() { return amount; }
    public void setAmount(Integer amount) { this.amount = amount; }
    public Integer getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(Integer currencyCode) { this.currencyCode = currencyCode; }
    public long getBalanceDate() { return balanceDate; }
    public void setBalanceDate(long balanceDate) { this.balanceDate = balanceDate; }
    public String getBalanceType() { return balanceType; }
    public void setBalanceType(String balanceType) { this.balanceType = balanceType; }
    public Integer getFinalBalance() { return finalBalance; }
    public void setFinalBalance(Integer finalBalance) { this.finalBalance = finalBalance; }
}
