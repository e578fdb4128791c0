// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.MbwayFileObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class MbwayFileObject implements Serializable {
    private String fileCode;
    private String fileTypeCode;
    private long fileCreationDate;
    private byte[] fileData;
    private ServiceProviderObject serviceProvider;

    public String getFileCode() { return fileCode; }
    public void setFileCode(String fileCode) { this.fileCode = fileCode; }
    public String getFileTypeCode() { return fileTypeCode; }
    public void setFileTypeCode(String fileTypeCode) { this.fileTypeCode = fileTypeCode; }
    public long getFileCreationDate() { return fileCreationDate; }
    public void setFileCreationDate(long fileCreationDate) { this.fileCreationDate = fileCreationDate; }
    public byte[] getFileData() { return fileData; }
    public void setFileData(byte[] fileData) { this.fileData = fileData; }
    public ServiceProviderObject getServiceProvider() { return serviceProvider; }
    public void setServiceProvider(ServiceProviderObject serviceProvider) { this.serviceProvider = serviceProvider; }
}
