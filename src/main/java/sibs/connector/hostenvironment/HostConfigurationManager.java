/*
 * Loads, stores and applies the host configuration JSON, keeping it AES-encrypted in a file under
 * a key held in the key store vault. Each path of loadSDKConfig ends in parseSDKConfig, which maps
 * the JSON, replaces configData, rewrites the encrypted file and picks a random starting site,
 * alias and port. Two hashes track versions: sdkConfigHash for the applied JSON and
 * temp_sdkConfigHash for a candidate that a caller sets before saving or validating.
 */
package sibs.connector.hostenvironment;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.Set;

import sibs.connector.core.managers.FileManager;
import sibs.connector.core.managers.KeyStoreManager;
import sibs.connector.helpers.CryptoHelper;
import sibs.connector.helpers.JsonParser;
import sibs.connector.helpers.RandomHelper;
import sibs.connector.hostenvironment.mappers.HostConfigurationMapper;
import sibs.connector.hostenvironment.model.SDKConfigObject;

public class HostConfigurationManager  {

    public HostConfigurationData configData;

    public boolean updateFingerprints = false;
    public String sdkConfigHash = "";
    public String sdkConfigJson = "";
    public String temp_sdkConfigHash = "";

    public final static String SDKCONFIG_FILENAME = "1N737tpjoENxNqw2";
    public final static String SDKCONFIG_KEYNAME = "VkB3gbLVCXDpZgNc";


    public HostConfigurationManager(){
        configData = new HostConfigurationData();
    }

    public void loadSDKConfig(String defaultJson)
    {
        String vaultContent = KeyStoreManager.getVaultKey(SDKCONFIG_KEYNAME);
        // Without a vault key no stored file is read; a new random key is stored, so the default
        // JSON applied below is encrypted with it.
        if(vaultContent == null || vaultContent.isEmpty())
        {
            sdkConfigJson = null;
            KeyStoreManager.setVaultKey(SDKCONFIG_KEYNAME, RandomHelper.genHexa(16));
        }
        else
        {
            sdkConfigJson = FileManager.readFile(SDKCONFIG_FILENAME);
        }

        if(sdkConfigJson == null || sdkConfigJson.isEmpty())
        {
            // The temp hash must be set before saveSDKConfig, which copies it into sdkConfigHash,
            // so both hashes end up equal to the default JSON's hash.
            setTempSDKConfigHash(CryptoHelper.SHA256(defaultJson));
            saveSDKConfig(defaultJson);
            return;
        }
        sdkConfigJson = AESDecrypt(sdkConfigJson);
        // A null or empty decryption result is treated like a missing file, and the default is
        // applied.
        if(sdkConfigJson == null || sdkConfigJson.isEmpty())
        {
            setTempSDKConfigHash(CryptoHelper.SHA256(defaultJson));
            saveSDKConfig(defaultJson);
            return;
        }
        temp_sdkConfigHash = sdkConfigHash = CryptoHelper.SHA256(sdkConfigJson);
        parseSDKConfig();
    }

    public String AESDecrypt(String content)
    {
        return CryptoHelper.DecryptAES(content, KeyStoreManager.getVaultKey(SDKCONFIG_KEYNAME));
    }

    public String AESEncrypt(String content)
    {
        return CryptoHelper.EncryptAES(content, KeyStoreManager.getVaultKey(SDKCONFIG_KEYNAME));
    }

    /**
     * Callers set temp_sdkConfigHash first, since it becomes the applied hash here.
     */
    public void saveSDKConfig(String remoteJson)
    {
        sdkConfigJson = remoteJson;
        sdkConfigHash = temp_sdkConfigHash;
        parseSDKConfig();
    }

    public void parseSDKConfig()
    {
        try {

            SDKConfigObject sdkConfigObject = (SDKConfigObject)JsonParser.fromJson(sdkConfigJson, SDKConfigObject.class);

            if(sdkConfigObject == null)
                throw new IOException();

            // Mapping returns null when no site survives filtering; configData is replaced only
            // after that check, so a parse that fails before this point keeps the previous data.
            HostConfigurationData tmpData = HostConfigurationMapper.map(sdkConfigObject);

            if(tmpData == null)
                throw new IOException();

            configData = tmpData;

            if(configData.fingerprintList != null)
                updateFingerprints = true;

            FileManager.writeFile(SDKCONFIG_FILENAME, AESEncrypt(sdkConfigJson));
            String dnsChanged = Base64.encodeToString(JsonParser.toJsonLower(sdkConfigObject.getServiceEndpoints().getIdServicesList()).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

            if(!dnsChanged.isEmpty())
                KeyStoreManager.setVaultKey(SDKCONFIG_FILENAME, dnsChanged);

            // Order matters: the alias count depends on the chosen site, and the port count on the
            // chosen alias.
            randomizeSite();

            randomizeAlias();

            randomizePort();

        } catch (Exception e) {
            // Any failure clears the JSON and both hashes and blanks the stored file.
            temp_sdkConfigHash = sdkConfigJson = sdkConfigHash = "";
            FileManager.writeFile(SDKCONFIG_FILENAME, "");
        }
    }

    public void randomizeSite(){
        configData.currentSite = configData.sitesList.get(RandomHelper.genInt(0, configData.getNumberOfSites()));
    }

    public void randomizeAlias(){
        configData.currentAlias = RandomHelper.genInt(0, configData.getNumberOfAlias());
    }

    public void randomizePort(){
        configData.currentPort = RandomHelper.genInt(0, configData.getNumberOfPorts());
    }

    // Tries the next port, then the next alias, and finally switches to another random site.
    public String nextHost(){


        // Example with two aliases of two ports each, at alias 0, port 1: nextPort wraps to 0 and
        // returns false, then nextAlias moves to 1 and returns true, so alias 1, port 0 is used.
        // Only when both wrap, leaving both indices at 0, is a different site drawn, retried until
        // it differs from the current one.
        if(!configData.nextPort())
            if(!configData.nextAlias()){
                String temp = configData.currentSite;
                if(configData.getNumberOfSites() > 1){

                    do {
                        randomizeSite();
                    }while (Objects.equals(temp, configData.currentSite));
                }
            }

        return configData.getHostAlias();
    }

    public void setHost(String siteName){

        if(configData.sitesList.containsKey(siteName)) {
            configData.currentSite = siteName;
            configData.currentAlias = 0;
            configData.currentPort = 0;
        }
    }


    public String getHostAlias(){
        return configData.getHostAlias();
    }

    public String getHostPort(){
        return configData.getHostPort();
    }

    public boolean validateTempSDKConfigHash()
    {
        return sdkConfigHash.equals(temp_sdkConfigHash);
    }

    public void setTempSDKConfigHash(String hash)
    {
        temp_sdkConfigHash = hash;
    }

    public String getTempSdkConfigHash() {
        return temp_sdkConfigHash;
    }

    public Set<String> getTrustedFingerprints() {
        return configData.fingerprintList;
    }

    public boolean shouldUpdateFingerprints() {
        if(!updateFingerprints)
            return false;

        // The flag is consumed, so only the first call after a parse that produced fingerprints
        // returns true.
        updateFingerprints = false;

        return true;
    }

    public int getConnectionTimeout() {

        if(configData.connectionTimeout!=0)
            return configData.connectionTimeout;

        // 0 means no timeout came from the configuration.
        return 30000;
    }

    public ActionData getActionData() {
        return configData.getActionData();
    }
}
