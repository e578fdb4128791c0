// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.AccountObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class AccountObject implements Serializable {
    private String accountName;
    private String iban;
    private String maskedIban;

    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
    public String getIban() { return iban; }
    public void setIban(String iban) { this.iban = iban; }
    public String getMaskedIban() { return maskedIban; }
    public void setMaskedIban(String maskedIban) { this.maskedIban = maskedIban; }
}
