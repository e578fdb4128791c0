// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.CustomerAddressObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class CustomerAddressObject implements Serializable {
    private String customerAddressLine1;
    private String customerAddressLine2;
    private String customerAddressLine3;
    private String customerPostalCode;
    private String customerAddressCity;

    public String getCustomerAddressLine1() { return customerAddressLine1; }
    public void setCustomerAddressLine1(String customerAddressLine1) { this.customerAddressLine1 = customerAddressLine1; }
    public String getCustomerAddressLine2() { return customerAddressLine2; }
    public void setCustomerAddressLine2(String customerAddressLine2) { this.customerAddressLine2 = customerAddressLine2; }
    public String getCustomerAddressLine3() { return customerAddressLine3; }
    public void setCustomerAddressLine3(String customerAddressLine3) { this.customerAddressLine3 = customerAddressLine3; }
    public String getCustomerPostalCode() { return customerPostalCode; }
    public void setCustomerPostalCode(String customerPostalCode) { this.customerPostalCode = customerPostalCode; }
    public String getCustomerAddressCity() { return customerAddressCity; }
    public void setCustomerAddressCity(String customerAddressCity) { this.customerAddressCity = customerAddressCity; }
}
