/*
 * Builds HostConfigurationData from a parsed configuration object. Fingerprints are filtered, and
 * for each named site the endpoints and their ports are kept only when they have a non-empty name
 * and a non-zero weight, then ordered by weight. Sites with no usable endpoint and endpoints with
 * no usable port are dropped, and null is returned when no site remains.
 */
package sibs.connector.hostenvironment.mappers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import sibs.connector.helpers.RandomHelper;
import sibs.connector.hostenvironment.HostConfigurationData;
import sibs.connector.hostenvironment.model.Endpoints;
import sibs.connector.hostenvironment.model.EndpointsData;
import sibs.connector.hostenvironment.model.Ports;
import sibs.connector.hostenvironment.model.SDKConfigObject;
import sibs.connector.hostenvironment.model.SiteList;

public class HostConfigurationMapper {

    public static HostConfigurationData map(SDKConfigObject sdkConfigObject)
    {
        HostConfigurationData data = new HostConfigurationData();

        data.fingerprintList = cleanFingerprintList(sdkConfigObject.getServiceEndpoints().getFingerprintList());

        for (SiteList site : sdkConfigObject.getServiceEndpoints().getSiteList()) {

            if(site.getSite().isEmpty())
                continue;

            List<EndpointsData> endpointsData = new ArrayList<>();
            List<Integer> endpointWeights = new ArrayList<>();

            for (Endpoints endpoint: site.getEndpoints()) {

                if(endpoint.getAlias().isEmpty() || endpoint.getWeight().isEmpty())
                    continue;

                // Integer.valueOf throws NumberFormatException on a non-numeric weight, so map
                // ends without a result; parseSDKConfig catches it.
                int tmpWeight = Integer.valueOf(endpoint.getWeight());

                if(tmpWeight==0)
                    continue;

                endpointWeights.add(tmpWeight);
                List<Integer> portWeights = new ArrayList<>();
                List<String> ports = new ArrayList<>();

                for (Ports port: endpoint.getPorts()) {

                    if(port.getPort().isEmpty() || port.getWeight().isEmpty())
                        continue;

                    tmpWeight = Integer.valueOf(port.getWeight());

                    if(tmpWeight==0)
                        continue;

                    portWeights.add(tmpWeight);
                    ports.add(port.getPort());
                }

                if(ports.size() == 0)
                    continue;

                ports = organizeListByWeight(ports, portWeights);

                endpointsData.add(new EndpointsData(endpoint.getAlias(), ports));
            }

            if(endpointsData.size() == 0)
                continue;

            endpointsData =  organizeListByWeight(endpointsData ,endpointWeights);

            data.sitesList.put(site.getSite(), endpointsData);
        }

        if(data.sitesList.size() == 0)
            return null;

        // Timeout and action settings are copied only once at least one site exists.
        data.setConnectionTimeout(sdkConfigObject.getServiceEndpoints().getConnectionTimeout());
        data.getActionData().setValue(sdkConfigObject.getServiceEndpoints().getAction().getValue());
        data.getActionData().setCrypto(sdkConfigObject.getServiceEndpoints().getAction().isCrypto());
        data.getActionData().setVersion(sdkConfigObject.getServiceEndpoints().getAction().getVersion());

        return data;
    }

    public static Set<String> cleanFingerprintList(List<String> fingerprintList)
    {
        if(fingerprintList == null)
            return null;

        // An entry is kept when it is 59 characters long with exactly 19 characters outside
        // uppercase 0-9 and A-F, for example 40 uppercase hex digits joined by 19 colons.
        // Lowercase hex fails, since its letters count among the 19. Kept values are lowercased,
        // and the set collapses duplicates.
        Set<String> cleanFingerprints = new HashSet<>();

        // Keeps only uppercase hex fingerprints of 32 bytes separated by 31 colons (59 chars, 19 non-hex chars... as the original check defines)
        for (int i = 0; i < fingerprintList.size(); i++)
            if(fingerprintList.get(i).replaceAll("[ABCDEF0123456789]", "").length() == 19 && fingerprintList.get(i).length() == (32+27))
                cleanFingerprints.add(fingerprintList.get(i).toLowerCase());

        // An empty result becomes null, the same as a missing list.
        return (cleanFingerprints.size() > 0) ? cleanFingerprints : null;
    }

    // Bubble sort by descending weight; equal weights are swapped at random without forcing another pass.
    public static <T> List<T> organizeListByWeight(List<T> vals, List<Integer> weights)
    {
        // Weights and values are swapped together, so both lists must be the same length and
        // aligned; both are reordered in place, and vals is returned.
        boolean hadSwap;

        do {
            hadSwap = false;

            for (int i =  0; i < weights.size() - 1; i++) {

                boolean swap = true;

                // On equal weights a random true swaps the pair without setting hadSwap; otherwise
                // a pair is swapped only when the left weight is smaller. Example: weights [1, 3]
                // swap to [3, 1] and force a second pass, which finds nothing to swap; weights [2,
                // 2] end after one pass in either order.
                if ( !(Objects.equals(weights.get(i), weights.get(i+1)) && RandomHelper.genBool()) )
                {
                    if (weights.get(i) < weights.get(i+1))
                        hadSwap = true;
                    else
                        swap = false;
                }

                if (swap)
                {
                    Integer tmpWeight = weights.get(i+1);
                    weights.set(i+1, weights.get(i));
                    weights.set(i, tmpWeight);

                    T tmpValue = vals.get(i+1);
                    vals.set(i+1, vals.get(i));
                    vals.set(i, tmpValue);
                }
            }
        }while(hadSwap);

        return vals;
    }
}
