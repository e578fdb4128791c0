// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.OperationCountersObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class OperationCountersObject implements Serializable {
    private boolean ownerIncludedInd;
    private Integer totalDestinations;
    private Integer totalCanceledDestinations;

    public boolean isOwnerIncludedInd() { return ownerIncludedInd; }
    public void setOwnerIncludedInd(boolean ownerIncludedInd) { this.ownerIncludedInd = ownerIncludedInd; }
    public Integer getTotalDestinations() { return totalDestinations; }
    public void setTotalDestinations(Integer totalDestinations) { this.totalDestinations = totalDestinations; }
    public Integer getTotalCanceledDestinations() { return totalCanceledDestinations; }
    public void setTotalCanceledDestinations(Integer totalCanceledDestinations) { this.totalCanceledDestinations = totalCanceledDestinations; }
}
