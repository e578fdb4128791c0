// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.OperationCountersObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class OperationCountersObject implements Serializable {
    private boolean ownerIncludedInd;
    private Integer totalDestinations;
    private Integer totalCanceledDestinations;
    private Integer totalPendingDestinations;
    private Integer totalSucceedDestinations;
    private Integer totalRejectedDestinations;
    private Integer totalRefusedDestinations;
    private Integer totalRevokedDestinations;
    private Integer totalExpiredDestinations;

    public boolean isOwnerIncludedInd() { return ownerIncludedInd; }
    public void setOwnerIncludedInd(boolean ownerIncludedInd) { this.ownerIncludedInd = ownerIncludedInd; }
    public Integer getTotalDestinations() { return totalDestinations; }
    public void setTotalDestinations(Integer totalDestinations) { this.totalDestinations = totalDestinations; }
    public Integer getTotalCanceledDestinations() { return totalCanceledDestinations; }
    public void setTotalCanceledDestinations(Integer totalCanceledDestinations) { this.totalCanceledDestinations = totalCanceledDestinations; }
    public Integer getTotalPendingDestinations() { return totalPendingDestinations; }
    public void setTotalPendingDestinations(Integer totalPendingDestinations) { this.totalPendingDestinations = totalPendingDestinations; }
    public Integer getTotalSucceedDestinations() { return totalSucceedDestinations; }
    public void setTotalSucceedDestinations(Integer totalSucceedDestinations) { this.totalSucceedDestinations = totalSucceedDestinations; }
    public Integer getTotalRejectedDestinations() { return totalRejectedDestinations; }
    public void setTotalRejectedDestinations(Integer totalRejectedDestinations) { this.totalRejectedDestinations = totalRejectedDestinations; }
    public Integer getTotalRefusedDestinations() { return totalRefusedDestinations; }
    public void setTotalRefusedDestinations(Integer totalRefusedDestinations) { this.totalRefusedDestinations = totalRefusedDestinations; }
    public Integer getTotalRevokedDestinations() { return totalRevokedDestinations; }
    public void setTotalRevokedDestinations(Integer totalRevokedDestinations) { this.totalRevokedDestinations = totalRevokedDestinations; }
    public Integer getTotalExpiredDestinations() { return totalExpiredDestinations; }
    public void setTotalExpiredDestinations(Integer totalExpiredDestinations) { this.totalExpiredDestinations = totalExpiredDestinations; }
}
