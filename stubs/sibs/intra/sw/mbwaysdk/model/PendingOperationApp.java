// Stands in for sibs.intra.sw.mbwaysdk.model.PendingOperationApp of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.model;

import java.io.Serializable;

public class PendingOperationApp implements Serializable {
    private String operationPlayerCode;
    private WithDrawalInfo withDrawalInfo;

    public String getOperationPlayerCode() { return operationPlayerCode; }
    public void setOperationPlayerCode(String operationPlayerCode) { this.operationPlayerCode = operationPlayerCode; }
    public WithDrawalInfo getWithDrawalInfo() { return withDrawalInfo; }
    public void setWithDrawalInfo(WithDrawalInfo withDrawalInfo) { this.withDrawalInfo = withDrawalInfo; }
}
