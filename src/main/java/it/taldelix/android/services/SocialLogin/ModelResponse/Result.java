package it.taldelix.android.services.SocialLogin.ModelResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("loggedUser")
    private LoggedUser loggedUser;

    @SerializedName("socialData")
    private SocialData socialData;

    /**
     * Stays null when the key is absent from the JSON, so callers must handle a null list.
     */
    @SerializedName("connectedUsers")
    private List<ConnectedUser> connectedUsers = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Result() {
    }

    /**
     * 
     * @return
     *     The loggedUser
     */
    public LoggedUser getLoggedUser() {
        return loggedUser;
    }

    /**
     * 
     * @param loggedUser
     *     The loggedUser
     */
    public void setLoggedUser(LoggedUser loggedUser) {
        this.loggedUser = loggedUser;
    }

    /**
     * 
     * @return
     *     The connectedUsers
     */
    public List<ConnectedUser> getConnectedUsers() {
        return connectedUsers;
    }

    /**
     * 
     * @param connectedUsers
     *     The connectedUsers
     */
    public void setConnectedUsers(List<ConnectedUser> connectedUsers) {
        this.connectedUsers = connectedUsers;
    }

    /**
     *
     * @return
     *     The socialData
     */
    public SocialData getSocialData() {
        return socialData;
    }

    /**
     *
     * @param socialData
     *     The socialData
     */
    public void setSocialData(SocialData socialData) {
        this.socialData= socialData;
    }

}
