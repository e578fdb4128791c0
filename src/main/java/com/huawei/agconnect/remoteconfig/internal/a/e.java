/*
 * Holds the parsed remote-config reply: each field is filled from the JSON key named in its
 * @Result annotation, with "configItems" feeding parameters. c reads ret to decide success and
 * passes parameters, experiments and tag into a ConfigContainer.
 */
package com.huawei.agconnect.remoteconfig.internal.a;

import com.huawei.agconnect.https.annotation.Result;

import java.util.List;
import java.util.Map;

public class e {
    @Result("ret")
    public a_2 ret;
    @Result("configItems")
    public List<b> parameters;
    @Result("experiments")
    public List<Map<String, String>> experiments;

    @Result("tag")
    public String tag;

    public a_2 getRet() {
        return ret;
    }

    public void setRet(a_2 ret) {
        this.ret = ret;
    }

    public List<b> getParameters() {
        return parameters;
    }

    public void setParameters(List<b> parameters) {
        this.parameters = parameters;
    }

    public List<Map<String, String>> getExperiments() {
        return experiments;
    }

    public void setExperiments(List<Map<String, String>> experiments) {
        this.experiments = experiments;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * A missing ret counts as failure, as does any nonzero code.
     */
    public boolean isSuccess() {
        return ret != null && ret.getCode() == 0;
    }
}
