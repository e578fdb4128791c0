// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.CardSchemeObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class CardSchemeObject implements Serializable {
    private String cardSchemeCode;
    private String cardSchemeDescription;
    private Boolean cardSchemeIndicator;

    public String getCardSchemeCode() { return cardSchemeCode; }
    public void setCardSchemeCode(String cardSchemeCode) { this.cardSchemeCode = cardSchemeCode; }
    public String getCardSchemeDescription() { return cardSchemeDescription; }
    public void setCardSchemeDescription(String cardSchemeDescription) { this.cardSchemeDescription = cardSchemeDescription; }
    public Boolean getCardSchemeIndicator() { return cardSchemeIndicator; }
    public void setCardSchemeIndicator(Boolean cardSchemeIndicator) { this.cardSchemeIndicator = cardSchemeIndicator; }
}
