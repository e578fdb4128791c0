// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.BillingAddressObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class BillingAddressObject implements Serializable {
    private String billingAddressLine1;
    private String billingAddressLine2;
    private String billingAddressLine3;
    private String billingPostalCode;
    private String billingAddressCity;
    private String billingAddressCountry;

    public String getBillingAddressLine1() { return billingAddressLine1; }
    public void setBillingAddressLine1(String billingAddressLine1) { this.billingAddressLine1 = billingAddressLine1; }
    public String getBillingAddressLine2() { return billingAddressLine2; }
    public void setBillingAddressLine2(String billingAddressLine2) { this.billingAddressLine2 = billingAddressLine2; }
    public String getBillingAddressLine3() { return billingAddressLine3; }
    public void setBillingAddressLine3(String billingAddressLine3) { this.billingAddressLine3 = billingAddressLine3; }
    public String getBillingPostalCode() { return billingPostalCode; }
    public void setBillingPostalCode(String billingPostalCode) { this.billingPostalCode = billingPostalCode; }
    public String getBillingAddressCity() { return billingAddressCity; }
    public void setBillingAddressCity(String billingAddressCity) { this.billingAddressCity = billingAddressCity; }
    public String getBillingAddressCountry() { return billingAddressCountry; }
    public void setBillingAddressCountry(String billingAddressCountry) { this.billingAddressCountry = billingAddressCountry; }
}
