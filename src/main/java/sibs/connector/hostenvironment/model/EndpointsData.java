/*
 * Pairs a host alias with its list of ports and exposes the ports by position and count. The list
 * is kept as given, not copied, so the caller's order is the order get returns, and later changes
 * to that list show here.
 */
package sibs.connector.hostenvironment.model;

import java.util.List;

/**
 * A host alias and its ports, ordered by weight.
 */
public class EndpointsData {

    private final String alias;
    private final List<String> ports;

    public EndpointsData(String alias, List<String> ports) {
        this.alias = alias;
        this.ports = ports;
    }

    public String getAlias() {
        return alias;
    }

    public String get(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to NumberOfPorts() - 1.
        return ports.get(index);
    }

    public int NumberOfPorts() {
        return ports.size();
    }
}
