package it.taldelix.android.services.Notifications;

import com.google.gson.annotations.SerializedName;

/**
 * A push notification section. enabled is not sent by the server: the app sets it from the
 * subscribed topics.
 */
public class NotificationItem {

    @SerializedName("sectionId")
    public String sectionId;

    @SerializedName("sectionName")
    public String sectionName;

    public boolean enabled;

    public String getSectionId() { return sectionId; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
