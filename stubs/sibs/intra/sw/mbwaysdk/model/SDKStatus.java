// Stands in for the status model that sibs.intra.sw.mbwaysdk.MBWayAppSDK.getSDKStatus hands back (outside code, served by no registry).
package sibs.intra.sw.mbwaysdk.model;

import sibs.intra.sw.mbwaysdk.implementation.services.model.HCEInfo;
import sibs.intra.sw.mbwaysdk.implementation.services.model.StateMBwayEnum;

public class SDKStatus {
    private String ida;
    private StateMBwayEnum state;
    private HCEInfo hceInfo;
    private String idcDefaultPayments;
    private boolean mbContactlessPaymentsEnabled;
    private boolean mbContactlessLockedScreenPayments;
    private boolean mbContactlessAlwaysRequirePin;

    public String getIda() { return ida; }
    public void setIda(String ida) { this.ida = ida; }
    public StateMBwayEnum getState() { return state; }
    public void setState(StateMBwayEnum state) { this.state = state; }
    public HCEInfo getHceInfo() { return hceInfo; }
    public void setHceInfo(HCEInfo hceInfo) { this.hceInfo = hceInfo; }
    public String getIdcDefaultPayments() { return idcDefaultPayments; }
    public void setIdcDefaultPayments(String idcDefaultPayments) { this.idcDefaultPayments = idcDefaultPayments; }
    public boolean isMbContactlessPaymentsEnabled() { return mbContactlessPaymentsEnabled; }
    public void setMbContactlessPaymentsEnabled(boolean value) { this.mbContactlessPaymentsEnabled = value; }
    public boolean isMbContactlessLockedScreenPayments() { return mbContactlessLockedScreenPayments; }
    public void setMbContactlessLockedScreenPayments(boolean value) { this.mbContactlessLockedScreenPayments = value; }
    public boolean isMbContactlessAlwaysRequirePin() { return mbContactlessAlwaysRequirePin; }
    public void setMbContactlessAlwaysRequirePin(boolean value) { this.mbContactlessAlwaysRequirePin = value; }
}
