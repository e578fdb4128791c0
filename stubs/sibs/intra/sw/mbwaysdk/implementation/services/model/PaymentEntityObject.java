// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.PaymentEntityObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class PaymentEntityObject implements Serializable {
    private String paymentEntityCode;
    private String paymentEntityName;
    private String paymentEntityContacts;
    private String paymentEntityImageUri;
    private String paymentEntityUriDetails;
    private Boolean paymentEntityUrgencyFlag;
    private String paymentEntityAliasName;
    private String paymentEntityType;
    private Integer paymentEntityAliasTypeCode;
    private Boolean paymentEntityShowIndicator;
    private Integer paymentEntityCategoryCode;

    public String getPaymentEntityCode() { return paymentEntityCode; }
    public void setPaymentEntityCode(String paymentEntityCode) { this.paymentEntityCode = paymentEntityCode; }
    public String getPaymentEntityName() { return paymentEntityName; }
    public void setPaymentEntityName(String paymentEntityName) { this.paymentEntityName = paymentEntityName; }
    public String getPaymentEntityContacts() { return paymentEntityContacts; }
    public void setPaymentEntityContacts(String paymentEntityContacts) { this.paymentEntityContacts = paymentEntityContacts; }
    public String getPaymentEntityImageUri() { return paymentEntityImageUri; }
    public void setPaymentEntityImageUri(String paymentEntityImageUri) { this.paymentEntityImageUri = paymentEntityImageUri; }
    public String getPaymentEntityUriDetails() { return paymentEntityUriDetails; }
    public void setPaymentEntityUriDetails(String paymentEntityUriDetails) { this.paymentEntityUriDetails = paymentEntityUriDetails; }
    public Boolean getPaymentEntityUrgencyFlag() { return paymentEntityUrgencyFlag; }
    public void setPaymentEntityUrgencyFlag(Boolean paymentEntityUrgencyFlag) { this.paymentEntityUrgencyFlag = paymentEntityUrgencyFlag; }
    public String getPaymentEntityAliasName() { return paymentEntityAliasName; }
    public void setPaymentEntityAliasName(String paymentEntityAliasName) { this.paymentEntityAliasName = paymentEntityAliasName; }
    public String getPaymentEntityType() { return paymentEntityType; }
    public void setPaymentEntityType(String paymentEntityType) { this.paymentEntityType = paymentEntityType; }
    public Integer getPaymentEntityAliasTypeCode() { return paymentEntityAliasTypeCode; }
    public void setPaymentEntityAliasTypeCode(Integer paymentEntityAliasTypeCode) { this.paymentEntityAliasTypeCode = paymentEntityAliasTypeCode; }
    public Boolean getPaymentEntityShowIndicator() { return paymentEntityShowIndicator; }
    public void setPaymentEntityShowIndicator(Boolean paymentEntityShowIndicator) { this.paymentEntityShowIndicator = paymentEntityShowIndicator; }
    public Integer getPaymentEntityCategoryCode() { return paymentEntityCategoryCode; }
    public void setPaymentEntityCategoryCode(Integer paymentEntityCategoryCode) { this.paymentEntityCategoryCode = paymentEntityCategoryCode; }
}
