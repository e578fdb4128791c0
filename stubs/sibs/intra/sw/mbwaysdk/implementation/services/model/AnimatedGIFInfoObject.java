// Stands in for sibs.intra.sw.mbwaysdk.implementation.services.model.AnimatedGIFInfoObject of the backend SDK sibs.intra.sw.mbwaysdk (outside code, served by no registry): a plain model bean.
package sibs.intra.sw.mbwaysdk.implementation.services.model;

import java.io.Serializable;

public class AnimatedGIFInfoObject implements Serializable {
    private String gifCode;
    private String miniatureLink;
    private String animationLink;
    private int gifInfoTypeCode;

    public String getGifCode() { return gifCode; }
    public void setGifCode(String gifCode) { this.gifCode = gifCode; }
    public String getMiniatureLink() { return miniatureLink; }
    public void setMiniatureLink(String miniatureLink) { this.miniatureLink = miniatureLink; }
    public String getAnimationLink() { return animationLink; }
    public void setAnimationLink(String animationLink) { this.animationLink = animationLink; }
    public int getGifInfoTypeCode() { return gifInfoTypeCode; }
    public void setGifInfoTypeCode(int gifInfoTypeCode) { this.gifInfoTypeCode = gifInfoTypeCode; }
}
