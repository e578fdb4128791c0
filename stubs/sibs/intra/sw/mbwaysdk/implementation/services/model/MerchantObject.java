// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.MerchantObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class MerchantObject implements Serializable {
    private String mrchtNm;

    public String getMrchtNm() { return mrchtNm; }
    public void setMrchtNm(String mrchtNm) { this.mrchtNm = mrchtNm; }
}
