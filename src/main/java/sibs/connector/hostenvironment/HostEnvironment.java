/*
 * Wraps a HostConfigurationManager and keeps the current host name, building the scheme and
 * host:port strings. Site switching, config hash checks and fingerprint queries are forwarded to
 * the manager.
 */
package sibs.connector.hostenvironment;

import java.util.Set;

/*
 This class creates a architecture layer.
 The data that concerns about hosting environments is here
*/

public class HostEnvironment {
    public static final boolean HTTP_SECURE = true;

    public String urlHost = "";

    public HostConfigurationManager configMan;

    public HostEnvironment(){
        configMan = new HostConfigurationManager();
    }

    public String getSite(){
        return configMan.getHostAlias();
    }
    public String getUrlHostAndPort(){

        // These two fixed host names are returned without a port; any other host gets the current
        // port from the configuration appended.
        if(urlHost.equals("qly.challenge.mbway.pt") ||
           urlHost.equals("challenge.mbway.pt")){
            return urlHost;
        }

        return urlHost + ":" + configMan.getHostPort();
    }

    public String getHttp(){
        if(HTTP_SECURE)
            return "https://";

        return "http://";
    }

    public void setUrlBySdkType(int sdkType){
    }

    public void setUrlHost(String inUrl){
        urlHost = inUrl;
    }

    /**
     * urlHost becomes the alias reached after the manager steps port, alias or site, so a
     * following getUrlHostAndPort pairs it with the new port.
     */
    public void nextHost(){
        urlHost = configMan.nextHost();
    }

    public void changeActiveSite(String siteName){
        configMan.setHost(siteName);
    }

    public boolean validateSdkServiceConfigHash()
    {
        return configMan.validateTempSDKConfigHash();
    }

    public String getTempSdkConfigHash() {
        return configMan.getTempSdkConfigHash();
    }

    public void setTempSdkConfigHash(String hash)
    {
        configMan.setTempSDKConfigHash(hash);
    }

    public void saveSDKConfig(String config)
    {
        configMan.saveSDKConfig(config);
    }

    public void loadStaticSDKConfig(String defaultSdkConfig)
    {
        configMan.loadSDKConfig(defaultSdkConfig);
    }

    public Set<String> getTrustedFingerprints() {
        return configMan.getTrustedFingerprints();
    }

    public boolean updateFingerprints() {
        return configMan.shouldUpdateFingerprints();
    }

    public HostConfigurationManager getConfigMan() {
        return configMan;
    }
}
