// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.MBWAYContactObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class MBWAYContactObject implements Serializable {
    private String aliasName;
    private int aliasTypeCode;
    private String name;

    public String getAliasName() { return aliasName; }
    public void setAliasName(String aliasName) { this.aliasName = aliasName; }
    public int getAliasTypeCode() { return aliasTypeCode; }
    public void setAliasTypeCode(int aliasTypeCode) { this.aliasTypeCode = aliasTypeCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
