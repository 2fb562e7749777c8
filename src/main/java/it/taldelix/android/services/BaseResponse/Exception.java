package it.taldelix.android.services.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Error part of an API24 reply: the exception name the app switches on, a text for the user and
 * extra data (DOIPendingException carries the address in data[0]).
 */
public class Exception {

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("data")
    private List<Object> data;

    public String getName() { return name; }

    public String getDescription() { return description; }

    public List<Object> getData() { return data; }
}
