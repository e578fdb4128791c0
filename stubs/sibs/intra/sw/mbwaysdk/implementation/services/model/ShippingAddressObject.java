// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.ShippingAddressObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class ShippingAddressObject implements Serializable {
    private String shippingAddressLine1;
    private String shippingAddressLine2;
    private String shippingAddressLine3;
    private String shippingPostalCode;
    private String shippingAddressCity;
    private String shippingAddressCountry;

    public String getShippingAddressLine1() { return shippingAddressLine1; }
    public void setShippingAddressLine1(String shippingAddressLine1) { this.shippingAddressLine1 = shippingAddressLine1; }
    public String getShippingAddressLine2() { return shippingAddressLine2; }
    public void setShippingAddressLine2(String shippingAddressLine2) { this.shippingAddressLine2 = shippingAddressLine2; }
    public String getShippingAddressLine3() { return shippingAddressLine3; }
    public void setShippingAddressLine3(String shippingAddressLine3) { this.shippingAddressLine3 = shippingAddressLine3; }
    public String getShippingPostalCode() { return shippingPostalCode; }
    public void setShippingPostalCode(String shippingPostalCode) { this.shippingPostalCode = shippingPostalCode; }
    public String getShippingAddressCity() { return shippingAddressCity; }
    public void setShippingAddressCity(String shippingAddressCity) { this.shippingAddressCity = shippingAddressCity; }
    public String getShippingAddressCountry() { return shippingAddressCountry; }
    public void setShippingAddressCountry(String shippingAddressCountry) { this.shippingAddressCountry = shippingAddressCountry; }
}
