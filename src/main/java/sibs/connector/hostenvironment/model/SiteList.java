package sibs.connector.hostenvironment.model;

import java.util.List;

/**
 * One site of the host configuration and its endpoints.
 */
public class SiteList {

    private String site = "";
    private List<Endpoints> endpoints;

    public String getSite() {
        return site;
    }

    public List<Endpoints> getEndpoints() {
        return endpoints;
    }
}
