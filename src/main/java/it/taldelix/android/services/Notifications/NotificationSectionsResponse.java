package it.taldelix.android.services.Notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of user_info: {"items": [...]}, without the API24 envelope.
 */
public class NotificationSectionsResponse {

    @SerializedName("items")
    public List<NotificationItem> items;

    public List<NotificationItem> getItems() { return items; }
}
