// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.HCEInfo of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class HCEInfo implements Serializable {
    private MBWayHCEStateEnum hceState;

    public MBWayHCEStateEnum getHceState() { return hceState; }
    public void setHceState(MBWayHCEStateEnum hceState) { this.hceState = hceState; }
}
