// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountCardObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class LoyaltyProgrammeAccountCardObject implements Serializable {
    private String idc;
    private String adherenceStatus;

    public String getIdc() { return idc; }
    public void setIdc(String idc) { this.idc = idc; }
    public String getAdherenceStatus() { return adherenceStatus; }
    public void setAdherenceStatus(String adherenceStatus) { this.adherenceStatus = adherenceStatus; }
}
