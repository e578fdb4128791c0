// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.CardInhibitionParametersObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;
import java.util.List;

public class CardInhibitionParametersObject implements Serializable {
    private boolean isAllowedToHaveMBWAY;
    private boolean isAllowedToWithdrawalMBWAY;
    private boolean isAllowedToMakePublicSectorPayments;
    private boolean isAllowedToUseNFC;
    private boolean isAllowedToMakeTransfers;
    private boolean isAllowedToReceiveTransfers;
    private boolean isAllowedToCreateVirtualCards;
    private boolean isAllowedToDonate;
    private boolean allowedToLoyaltyProgrammeAdherence;
    private boolean allowedToMakeOneClickContracts;
    private Boolean allowedToGetABalance;
    private Boolean allowedToHaveWearables;
    private Boolean allowedToHaveBiometricsProfile;
    private Integer maxP2PLimit;
    private Integer currencyCode;
    private Integer qrcodeMaxAmountAllowed;
    private List<Integer> unauthorizedAliasTypesCodeList;

    public boolean isIsAllowedToHaveMBWAY() { return isAllowedToHaveMBWAY; }
    public void setIsAllowedToHaveMBWAY(boolean isAllowedToHaveMBWAY) { this.isAllowedToHaveMBWAY = isAllowedToHaveMBWAY; }
    public boolean isIsAllowedToWithdrawalMBWAY() { return isAllowedToWithdrawalMBWAY; }
    public void setIsAllowedToWithdrawalMBWAY(boolean isAllowedToWithdrawalMBWAY) { this.isAllowedToWithdrawalMBWAY = isAllowedToWithdrawalMBWAY; }
    public boolean isIsAllowedToMakePublicSectorPayments() { return isAllowedToMakePublicSectorPayments; }
    public void setIsAllowedToMakePublicSectorPayments(boolean isAllowedToMakePublicSectorPayments) { this.isAllowedToMakePublicSectorPayments = isAllowedToMakePublicSectorPayments; }
    public boolean isIsAllowedToUseNFC() { return isAllowedToUseNFC; }
    public void setIsAllowedToUseNFC(boolean isAllowedToUseNFC) { this.isAllowedToUseNFC = isAllowedToUseNFC; }
    public boolean isIsAllowedToMakeTransfers() { return isAllowedToMakeTransfers; }
    public void setIsAllowedToMakeTransfers(boolean isAllowedToMakeTransfers) { this.isAllowedToMakeTransfers = isAllowedToMakeTransfers; }
    public boolean isIsAllowedToReceiveTransfers() { return isAllowedToReceiveTransfers; }
    public void setIsAllowedToReceiveTransfers(boolean isAllowedToReceiveTransfers) { this.isAllowedToReceiveTransfers = isAllowedToReceiveTransfers; }
    public boolean isIsAllowedToCreateVirtualCards() { return isAllowedToCreateVirtualCards; }
    public void setIsAllowedToCreateVirtualCards(boolean isAllowedToCreateVirtualCards) { this.isAllowedToCreateVirtualCards = isAllowedToCreateVirtualCards; }
    public boolean isIsAllowedToDonate() { return isAllowedToDonate; }
    public void setIsAllowedToDonate(boolean isAllowedToDonate) { this.isAllowedToDonate = isAllowedToDonate; }
    public boolean isAllowedToLoyaltyProgrammeAdherence() { return allowedToLoyaltyProgrammeAdherence; }
    public void setAllowedToLoyaltyProgrammeAdherence(boolean allowedToLoyaltyProgrammeAdherence) { this.allowedToLoyaltyProgrammeAdherence = allowedToLoyaltyProgrammeAdherence; }
    public boolean isAllowedToMakeOneClickContracts() { return allowedToMakeOneClickContracts; }
    public void setAllowedToMakeOneClickContracts(boolean allowedToMakeOneClickContracts) { this.allowedToMakeOneClickContracts = allowedToMakeOneClickContracts; }
    public Boolean getAllowedToGetABalance() { return allowedToGetABalance; }
    public void setAllowedToGetABalance(Boolean allowedToGetABalance) { this.allowedToGetABalance = allowedToGetABalance; }
    public Boolean getAllowedToHaveWearables() { return allowedToHaveWearables; }
    public void setAllowedToHaveWearables(Boolean allowedToHaveWearables) { this.allowedToHaveWearables = allowedToHaveWearables; }
    public Boolean getAllowedToHaveBiometricsProfile() { return allowedToHaveBiometricsProfile; }
    public void setAllowedToHaveBiometricsProfile(Boolean allowedToHaveBiometricsProfile) { this.allowedToHaveBiometricsProfile = allowedToHaveBiometricsProfile; }
    public Integer getMaxP2PLimit() { return maxP2PLimit; }
    public void setMaxP2PLimit(Integer maxP2PLimit) { this.maxP2PLimit = maxP2PLimit; }
    public Integer getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(Integer currencyCode) { this.currencyCode = currencyCode; }
    public Integer getQrcodeMaxAmountAllowed() { return qrcodeMaxAmountAllowed; }
    public void setQrcodeMaxAmountAllowed(Integer qrcodeMaxAmountAllowed) { this.qrcodeMaxAmountAllowed = qrcodeMaxAmountAllowed; }
    public List<Integer> getUnauthorizedAliasTypesCodeList() { return unauthorizedAliasTypesCodeList; }
    public void setUnauthorizedAliasTypesCodeList(List<Integer> unauthorizedAliasTypesCodeList) { this.unauthorizedAliasTypesCodeList = unauthorizedAliasTypesCodeList; }
}
