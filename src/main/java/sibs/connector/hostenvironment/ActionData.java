/*
 * Holds the action block's text value, crypto flag and version string behind plain getters and
 * setters; value and version start empty and crypto false until set.
 */
package sibs.connector.hostenvironment;

/**
 * The action block of the SDK host configuration.
 */
public class ActionData {

    private String value = "";
    private boolean crypto;
    private String version = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCrypto() {
        return crypto;
    }

    public void setCrypto(boolean crypto) {
        this.crypto = crypto;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
