// Stands in for sibs.intra.sw.mbwaysdk.model.GIFData of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.model;

import java.io.Serializable;
import java.util.List;
import sibs.intra.sw.mbwaysdk.implementation.services.model.AnimatedGIFInfoObject;

public class GIFData implements Serializable {
    private AnimatedGIFInfoObject animatedGIFInfo;
    private int priority;
    private List<String> searchKeywords;
    private Boolean gifFeaturedIndicator;

    public AnimatedGIFInfoObject getAnimatedGIFInfo() { return animatedGIFInfo; }
    public void setAnimatedGIFInfo(AnimatedGIFInfoObject animatedGIFInfo) { this.animatedGIFInfo = animatedGIFInfo; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public List<String> getSearchKeywords() { return searchKeywords; }
    public void setSearchKeywords(List<String> searchKeywords) { this.searchKeywords = searchKeywords; }
    public Boolean getGifFeaturedIndicator() { return gifFeaturedIndicator; }
    public void setGifFeaturedIndicator(Boolean gifFeaturedIndicator) { this.gifFeaturedIndicator = gifFeaturedIndicator; }
}
