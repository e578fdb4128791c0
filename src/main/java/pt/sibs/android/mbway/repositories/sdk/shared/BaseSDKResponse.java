package pt.sibs.android.mbway.repositories.sdk.shared;

import java.io.Serializable;

import pt.sibs.android.mbway.core.entities.StatusCode;

/**
 * What every answer of the SDK layer carries: the status, and the texts and icon that the error and
 * success screens show. Serializable, so a response can travel in an Intent.
 */
public class BaseSDKResponse implements Serializable {

    private StatusCode statusCode = StatusCode.GENERIC;
    private String statusMessage;
    private String title;
    private String icon;
    private String actionText;
    private boolean succeed;

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public boolean getSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
