// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;
import java.util.List;

public class LoyaltyProgrammeAccountObject implements Serializable {
    private String programmeCode;
    private String nif;
    private List<LoyaltyProgrammeAccountCardObject> cardList;
    private List<LoyaltyProgrammeAccountBalanceObject> balanceList;
    private List<LoyaltyProgrammeAccountTransactionObject> transactionList;

    public String getProgrammeCode() { return programmeCode; }
    public void setProgrammeCode(String programmeCode) { this.programmeCode = programmeCode; }
    public String getNif() { return nif; }
    public void setNif(String nif) { this.nif = nif; }
    public List<LoyaltyProgrammeAccountCardObject> getCardList() { return cardList; }
    public void setCardList(List<LoyaltyProgrammeAccountCardObject> cardList) { this.cardList = cardList; }
    public List<LoyaltyProgrammeAccountBalanceObject> getBalanceList() { return balanceList; }
    public void setBalanceList(List<LoyaltyProgrammeAccountBalanceObject> balanceList) { this.balanceList = balanceList; }
    public List<LoyaltyProgrammeAccountTransactionObject> getTransactionList() { return transactionList; }
    public void setTransactionList(List<LoyaltyProgrammeAccountTransactionObject> transactionList) { this.transactionList = transactionList; }
}
