// Stands in for sibs.intra.sw.mbwaysdk.model.WithDrawalInfo of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.model;

import java.io.Serializable;

public class WithDrawalInfo implements Serializable {
    private String code;
    private Integer amount;
    private int currencyCode;
    private int timeToLive;
    private String operationStatusCode;
    private String participantAliasName;
    private boolean withdrawalMBWayOperationOwner;
    private String idc;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public Integer getAmount() { return amount; }
    public void setAmount(Integer amount) { this.amount = amount; }
    public int getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(int currencyCode) { this.currencyCode = currencyCode; }
    public int getTimeToLive() { return timeToLive; }
    public void setTimeToLive(int timeToLive) { this.timeToLive = timeToLive; }
    public String getOperationStatusCode() { return operationStatusCode; }
    public void setOperationStatusCode(String operationStatusCode) { this.operationStatusCode = operationStatusCode; }
    public String getParticipantAliasName() { return participantAliasName; }
    public void setParticipantAliasName(String participantAliasName) { this.participantAliasName = participantAliasName; }
    public boolean isWithdrawalMBWayOperationOwner() { return withdrawalMBWayOperationOwner; }
    public void setWithdrawalMBWayOperationOwner(boolean withdrawalMBWayOperationOwner) { this.withdrawalMBWayOperationOwner = withdrawalMBWayOperationOwner; }
    public String getIdc() { return idc; }
    public void setIdc(String idc) { this.idc = idc; }
}
