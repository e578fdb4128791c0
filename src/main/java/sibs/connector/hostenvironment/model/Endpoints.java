package sibs.connector.hostenvironment.model;

import java.util.List;

/**
 * One host alias of a site, with its weight and ports.
 */
public class Endpoints {

    private String alias = "";
    private String weight = "";
    private List<Ports> ports;

    public String getAlias() {
        return alias;
    }

    public String getWeight() {
        return weight;
    }

    public List<Ports> getPorts() {
        return ports;
    }
}
