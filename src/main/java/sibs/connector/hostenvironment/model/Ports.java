package sibs.connector.hostenvironment.model;

/**
 * One port of a host alias, with its weight.
 */
public class Ports {

    private String port = "";
    private String weight = "";

    public String getPort() {
        return port;
    }

    public String getWeight() {
        return weight;
    }
}
