/*
 * Holds the signed-in user's account data and moves it between this object and SharedPrefManager.
 * loadUserInfo fills the fields from stored values; on the first run it also moves the credentials
 * from the old keys to the new ones. saveUserInfo writes the fields back to the new keys.
 * Subclasses share these fields and both methods.
 */
package it.taldelix.android.model;

import android.content.Context;

import it.taldelix.android.common.SharedPrefManager;

import java.io.Serializable;

public abstract class S24User implements Serializable {

    /**
     * accountType lives only in the object and in its Java serialization; neither loadUserInfo nor
     * saveUserInfo reads or writes it.
     */
    protected int accountType;
    protected String gigyaUID;
    protected String user_id;
    protected String username;
    protected String password;
    protected String userIdentity;
    protected String companyUserToken;
    protected String s24Username;
    protected String firstName;
    protected String lastName;
    protected String emailAddress;
    protected String friendlyName;
    protected String nickname;

    /**
     * Each field read here replaces what the object held before, except companyUserToken, which is
     * read only when it is still null.
     */
    public void loadUserInfo(Context context){
        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(context);

        // Until the flag is set, the credentials come from the old keys. The old keys are then
        // cleared and the flag is set, so this branch runs only once. The values are copied to the
        // new keys before the old keys are cleared, so a later load without a save still finds them.
        if(!sharedPrefManager.isRecoveredOldCredentials()){

            /**
             * Recupero le vecchie credenziali
             * */

            this.username           = sharedPrefManager.getUsernameOldVs();        //vecchie
            this.password           = sharedPrefManager.getPasswordOldVs();        //vecchie
            this.userIdentity       = sharedPrefManager.getUserIdentityOldVs();    //vecchie

            sharedPrefManager.setUsername(this.username);
            sharedPrefManager.setPassword(this.password);
            sharedPrefManager.setUserIdentity(this.userIdentity);

            sharedPrefManager.setUsernameOldVs(null);
            sharedPrefManager.setPasswordOldVs(null);
            sharedPrefManager.setUserIdentityOldVs(null);

            sharedPrefManager.setRecoveredOldCredentials(true);
        }else {

            /**
             * Recupero le nuove credenziali
             * */

            this.username           =   sharedPrefManager.getUsername();        //nuove
            this.password           =   sharedPrefManager.getPassword();        //nuove
            this.userIdentity       =   sharedPrefManager.getUserIdentity();    //nuove

        }

        // A token set in memory before loading survives the load, and a later saveUserInfo stores
        // it.
        if(this.companyUserToken==null){
            this.companyUserToken   =   sharedPrefManager.getCompanyUserToken();
        }

        // These profile fields are read on every load, whether or not the migration branch ran.
        this.gigyaUID           =   sharedPrefManager.getGigyaUID();

        this.s24Username        =   sharedPrefManager.getS24_Username();
        this.firstName          =   sharedPrefManager.getFirstName();
        this.lastName           =   sharedPrefManager.getLastName();
        this.emailAddress       =   sharedPrefManager.getEmail();

        this.friendlyName       =   sharedPrefManager.getFriendlyName();

        this.nickname           =   sharedPrefManager.getNickname();

        this.user_id            =   sharedPrefManager.getUserId();
    }


    /**
     * Writes every field except accountType to the new keys, including null values. The old keys
     * and the migration flag are left alone. Until loadUserInfo has run once, the flag stays
     * unset, so the next load takes the credentials from the old keys and writes them over those
     * saved here.
     */
    public void saveUserInfo(Context context){
        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(context);

        sharedPrefManager.setUsername(this.username);
        sharedPrefManager.setPassword(this.password);
        sharedPrefManager.setUserIdentity(this.userIdentity);

        sharedPrefManager.setCompanyUserToken(this.companyUserToken);

        sharedPrefManager.setGigyaUID(this.gigyaUID);
        sharedPrefManager.setS24_Username(this.s24Username);
        sharedPrefManager.setFirstName(this.firstName);
        sharedPrefManager.setLastName(this.lastName);
        sharedPrefManager.setEmail(this.emailAddress);
        sharedPrefManager.setFriendlyName(this.friendlyName);

        sharedPrefManager.setNickname(this.nickname);

        sharedPrefManager.setUserId(this.user_id);
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGigyaUID() {
        return gigyaUID;
    }

    public void setGigyaUID(String gigyaUID) {
        this.gigyaUID = gigyaUID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getCompanyUserToken() {
        return companyUserToken;
    }

    public void setCompanyUserToken(String companyUserToken) {
        this.companyUserToken = companyUserToken;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getS24Username() {
        return s24Username;
    }

    public void setS24Username(String s24Username) {
        this.s24Username = s24Username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
