// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountBalanceObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class LoyaltyProgrammeAccountBalanceObject implements Serializable {
    private String signalW;
    private Integer amount;
    private Integer currencyCode;
    private long balanceDate;
    private String balanceType;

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
}
