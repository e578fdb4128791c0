// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class TransferFeeObject implements Serializable {
    private Integer feeSameBank;
    private Integer feeOtherBank;
    private Integer taxStampSameBank;
    private Integer taxStampOtherBank;
    private Integer currencyCode;

    public Integer getFeeSameBank() { return feeSameBank; }
    public void setFeeSameBank(Integer feeSameBank) { this.feeSameBank = feeSameBank; }
    public Integer getFeeOtherBank() { return feeOtherBank; }
    public void setFeeOtherBank(Integer feeOtherBank) { this.feeOtherBank = feeOtherBank; }
    public Integer getTaxStampSameBank() { return taxStampSameBank; }
    public void setTaxStampSameBank(Integer taxStampSameBank) { this.taxStampSameBank = taxStampSameBank; }
    public Integer getTaxStampOtherBank() { return taxStampOtherBank; }
    public void setTaxStampOtherBank(Integer taxStampOtherBank) { this.taxStampOtherBank = taxStampOtherBank; }
    public Integer getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(Integer currencyCode) { this.currencyCode = currencyCode; }
}
