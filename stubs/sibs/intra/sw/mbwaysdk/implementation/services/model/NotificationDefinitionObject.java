// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.NotificationDefinitionObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class NotificationDefinitionObject implements Serializable {
    private ServiceProviderObject serviceProvider;
    private boolean notificationIndicator;

    public ServiceProviderObject getServiceProvider() { return serviceProvider; }
    public void setServiceProvider(ServiceProviderObject serviceProvider) { this.serviceProvider = serviceProvider; }
    public boolean isNotificationIndicator() { return notificationIndicator; }
    public void setNotificationIndicator(boolean notificationIndicator) { this.notificationIndicator = notificationIndicator; }
}
