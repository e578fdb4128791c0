// Stands in for sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor of the backend SDK (outside code, served by no registry): the colours handed to the SDK's identity screens.
package sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model;

public class BiometricsUIColor {
    public final String defaultTextColor;
    public final String defaultElementColor;
    public final String defaultElementTextColor;
    public final String accentElementColor;
    public final String secondaryElementColor;
    public final String navigationElementColor;
    public final String textboxBackgroundColor;
    public final String textboxTextColor;
    public final String errorElementColor;
    public final String pressedElementColor;
    public final String pressedElementTextColor;
    public final String weblinkTextColor;

    public BiometricsUIColor(String defaultTextColor, String defaultElementColor, String defaultElementTextColor,
                             String accentElementColor, String secondaryElementColor, String navigationElementColor,
                             String textboxBackgroundColor, String textboxTextColor, String errorElementColor,
                             String pressedElementColor, String pressedElementTextColor, String weblinkTextColor) {
        this.defaultTextColor = defaultTextColor;
        this.defaultElementColor = defaultElementColor;
        this.defaultElementTextColor = defaultElementTextColor;
        this.accentElementColor = accentElementColor;
        this.secondaryElementColor = secondaryElementColor;
        this.navigationElementColor = navigationElementColor;
        this.textboxBackgroundColor = textboxBackgroundColor;
        this.textboxTextColor = textboxTextColor;
        this.errorElementColor = errorElementColor;
        this.pressedElementColor = pressedElementColor;
        this.pressedElementTextColor = pressedElementTextColor;
        this.weblinkTextColor = weblinkTextColor;
    }
}
