// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.OperationPlayerObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class OperationPlayerObject implements Serializable {
    private String aliasName;
    private int aliasTypeCode;
    private String playerStatusCode;
    private boolean reminderIndicator;
    private long lastRemindDate;
    private Integer amount;

    public String getAliasName() { return aliasName; }
    public void setAliasName(String aliasName) { this.aliasName = aliasName; }
    public int getAliasTypeCode() { return aliasTypeCode; }
    public void setAliasTypeCode(int aliasTypeCode) { this.aliasTypeCode = aliasTypeCode; }
    public String getPlayerStatusCode() { return playerStatusCode; }
    public void setPlayerStatusCode(String playerStatusCode) { this.playerStatusCode = playerStatusCode; }
    public boolean isReminderIndicator() { return reminderIndicator; }
    public void setReminderIndicator(boolean reminderIndicator) { this.reminderIndicator = reminderIndicator; }
    public long getLastRemindDate() { return lastRemindDate; }
    public void setLastRemindDate(long lastRemindDate) { this.lastRemindDate = lastRemindDate; }
    public Integer getAmount() { return amount; }
    public void setAmount(Integer amount) { this.amount = amount; }
}
