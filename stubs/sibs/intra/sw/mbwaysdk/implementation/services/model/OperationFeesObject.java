// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.OperationFeesObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class OperationFeesObject implements Serializable {
    private Integer fee;
    private Integer tax;
    private Integer currencyCode;
    private AccountObject originAccount;
    private AccountObject destinationAccount;

    public Integer getFee() { return fee; }
    public void setFee(Integer fee) { this.fee = fee; }
    public Integer getTax() { return tax; }
    public void setTax(Integer tax) { this.tax = tax; }
    public Integer getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(Integer currencyCode) { this.currencyCode = currencyCode; }
    public AccountObject getOriginAccount() { return originAccount; }
    public void setOriginAccount(AccountObject originAccount) { this.originAccount = originAccount; }
    public AccountObject getDestinationAccount() { return destinationAccount; }
    public void setDestinationAccount(AccountObject destinationAccount) { this.destinationAccount = destinationAccount; }
}
