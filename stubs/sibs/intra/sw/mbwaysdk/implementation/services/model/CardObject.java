// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.CardObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;
import java.util.List;

public class CardObject implements Serializable {
    private String idc;
    private String oldIdc;
    private String name;
    private String maskedPan;
    private String cardAssocState;
    private long cardAssocDate;
    private long expirationDate;
    private byte[] imageBytes;
    private String colorCode;
    private Boolean provisioningCard;
    private Boolean defaultForPayments;
    private Boolean verified;
    private CardInhibitionParametersObject cardInhibitionParameters;
    private CardDefaultOperationsObject cardDefaultOperationsObject;
    private AccountObject accountObject;
    private List<CardSchemeObject> cardSchemeObjectList;

    public String getIdc() { return idc; }
    public void setIdc(String idc) { this.idc = idc; }
    public String getOldIdc() { return oldIdc; }
    public void setOldIdc(String oldIdc) { this.oldIdc = oldIdc; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMaskedPan() { return maskedPan; }
    public void setMaskedPan(String maskedPan) { this.maskedPan = maskedPan; }
    public String getCardAssocState() { return cardAssocState; }
    public void setCardAssocState(String cardAssocState) { this.cardAssocState = cardAssocState; }
    public long getCardAssocDate() { return cardAssocDate; }
    public void setCardAssocDate(long cardAssocDate) { this.cardAssocDate = cardAssocDate; }
    public long getExpirationDate() { return expirationDate; }
    public void setExpirationDate(long expirationDate) { this.expirationDate = expirationDate; }
    public byte[] getImageBytes() { return imageBytes; }
    public void setImageBytes(byte[] imageBytes) { this.imageBytes = imageBytes; }
    public String getColorCode() { return colorCode; }
    public void setColorCode(String colorCode) { this.colorCode = colorCode; }
    public Boolean getProvisioningCard() { return provisioningCard; }
    public void setProvisioningCard(Boolean provisioningCard) { this.provisioningCard = provisioningCard; }
    public Boolean getDefaultForPayments() { return defaultForPayments; }
    public void setDefaultForPayments(Boolean defaultForPayments) { this.defaultForPayments = defaultForPayments; }
    public Boolean getVerified() { return verified; }
    public void setVerified(Boolean verified) { this.verified = verified; }
    public CardInhibitionParametersObject getCardInhibitionParameters() { return cardInhibitionParameters; }
    public void setCardInhibitionParameters(CardInhibitionParametersObject cardInhibitionParameters) { this.cardInhibitionParameters = cardInhibitionParameters; }
    public CardDefaultOperationsObject getCardDefaultOperationsObject() { return cardDefaultOperationsObject; }
    public void setCardDefaultOperationsObject(CardDefaultOperationsObject cardDefaultOperationsObject) { this.cardDefaultOperationsObject = cardDefaultOperationsObject; }
    public AccountObject getAccountObject() { return accountObject; }
    public void setAccountObject(AccountObject accountObject) { this.accountObject = accountObject; }
    public List<CardSchemeObject> getCardSchemeObjectList() { return cardSchemeObjectList; }
    public void setCardSchemeObjectList(List<CardSchemeObject> cardSchemeObjectList) { this.cardSchemeObjectList = cardSchemeObjectList; }
}
