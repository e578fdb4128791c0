/*
 * Mirrors the configuration as nested objects whose private fields have getters only, with no
 * setter or constructor in code to fill them. The top object holds only serviceEndpoints, null
 * when the JSON lacks it; its lists stay null when their keys are absent, and connectionTimeout
 * then reads 0.
 */
package sibs.connector.hostenvironment.model;

import java.util.List;
import java.util.Map;

import sibs.connector.hostenvironment.ActionData;

/**
 * The SDK host configuration JSON (keys in upper camel case).
 */
public class SDKConfigObject {

    private ServiceEndpoints serviceEndpoints;

    public ServiceEndpoints getServiceEndpoints() {
        return serviceEndpoints;
    }

    public static class ServiceEndpoints {
        private List<String> fingerprintList;
        private List<SiteList> siteList;
        private long connectionTimeout;
        /**
         * The only field with a default: an empty ActionData, so getAction gives empty strings and
         * a false crypto flag when the JSON has no action block.
         */
        private ActionData action = new ActionData();
        private List<Map<String, String>> idServicesList;

        public List<String> getFingerprintList() {
            return fingerprintList;
        }

        public List<SiteList> getSiteList() {
            return siteList;
        }

        public long getConnectionTimeout() {
            return connectionTimeout;
        }

        public ActionData getAction() {
            return action;
        }

        public List<Map<String, String>> getIdServicesList() {
            return idServicesList;
        }
    }
}
