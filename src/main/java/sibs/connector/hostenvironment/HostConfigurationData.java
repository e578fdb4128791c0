/*
 * Holds the parsed host settings and a cursor into them: the chosen site key, an alias index
 * within that site and a port index within that alias. The getters read through the cursor and
 * fall back to fixed defaults or zero when any lookup throws. nextPort and nextAlias step the
 * indices, wrapping to zero and returning false at the end, so a caller can cascade from port to
 * alias to site.
 */
package sibs.connector.hostenvironment;

import java.util.HashSet;
import java.util.Set;

import sibs.connector.hostenvironment.model.EndpointsData;
import sibs.connector.hostenvironment.model.SitesData;

public class HostConfigurationData  {

    public SitesData sitesList = new SitesData();
    public String currentSite = "LX";
    public int currentAlias = 0;
    public int currentPort = 0;
    public Set<String> fingerprintList = new HashSet<>();
    public int connectionTimeout = 0;
    public ActionData actionData = new ActionData();


    public HostConfigurationData(){
    }

    public String getHostAlias() {
        try {
            // Any exception in the lookup chain, such as an unknown site or an index out of range,
            // yields the fixed fallback alias.
            return sitesList.get(currentSite).get(currentAlias).getAlias();
        } catch (Exception e) {
            return "site1";
        }
    }

    public String getHostPort() {
        try {
            return sitesList.get(currentSite).get(currentAlias).get(currentPort);
        } catch (Exception e) {
            return "443";
        }
    }

    public int getNumberOfSites(){
        try {
            return sitesList.size();
        } catch (Exception e) {
            return 0;
        }

    }

    public int getNumberOfAlias(){
        try {
            return sitesList.get(currentSite).size();
        } catch (Exception e) {
            return 0;
        }

    }

    public int getNumberOfPorts(){
        try {
            return sitesList.get(currentSite).get(currentAlias).NumberOfPorts();
        } catch (Exception e) {
            return 0;
        }

    }

    // Advances to the next alias; wraps around (and resets the port) when the end is reached.
    public boolean nextAlias(){
        currentAlias = currentAlias + 1;
        // With no aliases the count is 0, so the index always wraps and false is returned.
        if (currentAlias >= getNumberOfAlias()) {
            currentAlias = 0;
            currentPort = 0;
            return false;
        }
        return true;
    }

    // Advances to the next port; wraps around when the end is reached.
    public boolean nextPort(){
        currentPort = currentPort + 1;
        if(currentPort >= getNumberOfPorts()){
            currentPort = 0;
            return false;
        }
        return true;
    }

    public void setConnectionTimeout(long connectionTimeout){
        // The narrowing cast keeps only the low 32 bits, so a value beyond the int range does not
        // survive intact; 0 here is later read as unset.
        this.connectionTimeout = (int) connectionTimeout;
    }

    public ActionData getActionData() {
        return actionData;
    }

    public void setActionData(ActionData actionData) {
        this.actionData = actionData;
    }
}
