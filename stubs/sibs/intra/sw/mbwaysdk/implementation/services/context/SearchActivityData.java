// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.context;

import java.io.Serializable;

public class SearchActivityData implements Serializable {
    private String operationPlayerCode;
    private Integer operationTypeCode;
    private String idc;
    private Integer currencyKey;
    private String serviceType;
    private String dateFromKey;
    private String dateToKey;
    private Integer amountminKey;
    private Integer amountmaxKey;
    private Boolean pendingOperationsInd;
    private sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject wearableObject;

    public String getOperationPlayerCode() { return operationPlayerCode; }
    public void setOperationPlayerCode(String operationPlayerCode) { this.operationPlayerCode = operationPlayerCode; }
    public Integer getOperationTypeCode() { return operationTypeCode; }
    public void setOperationTypeCode(Integer operationTypeCode) { this.operationTypeCode = operationTypeCode; }
    public String getIdc() { return idc; }
    public void setIdc(String idc) { this.idc = idc; }
    public Integer getCurrencyKey() { return currencyKey; }
    public void setCurrencyKey(Integer currencyKey) { this.currencyKey = currencyKey; }
    public String getServiceType() { return serviceType; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getDateFromKey() { return dateFromKey; }
    public void setDateFromKey(String dateFromKey) { this.dateFromKey = dateFromKey; }
    public String getDateToKey() { return dateToKey; }
    public void setDateToKey(String dateToKey) { this.dateToKey = dateToKey; }
    public Integer getAmountminKey() { return amountminKey; }
    public void setAmountminKey(Integer amountminKey) { this.amountminKey = amountminKey; }
    public Integer getAmountmaxKey() { return amountmaxKey; }
    public void setAmountmaxKey(Integer amountmaxKey) { this.amountmaxKey = amountmaxKey; }
    public Boolean getPendingOperationsInd() { return pendingOperationsInd; }
    public void setPendingOperationsInd(Boolean pendingOperationsInd) { this.pendingOperationsInd = pendingOperationsInd; }
    public sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject getWearableObject() { return wearableObject; }
    public void setWearableObject(sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject wearableObject) { this.wearableObject = wearableObject; }
}
