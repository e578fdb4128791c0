package sibs.connector.hostenvironment.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Site name to its host aliases, in the order the sites were added.
 */
public class SitesData extends LinkedHashMap<String, List<EndpointsData>> {

    /**
     * The name of the site at this position.
     */
    public String get(Integer index) {
        return new ArrayList<>(keySet()).get(index);
    }
}
