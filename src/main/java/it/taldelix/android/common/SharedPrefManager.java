/*
 * Wraps one private SharedPreferences file, named by USER_PREFERENCES, behind a single
 * process-wide instance with a typed getter and setter per key. getInstance creates the instance
 * on its first call and binds it to the file through initialize; every later call returns the same
 * object and ignores its Context argument. Each getter reads one key and returns a fixed default
 * when the key is absent. Each setter puts one value on the shared editor and commits it at once,
 * so the value is written before the setter returns. The stored key strings, not the constant
 * names, identify existing data.
 */
package it.taldelix.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import it.taldelix.android.Params;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefManager {

    /**
     * Set lazily by getInstance and never reset, so the first Context passed decides which
     * preferences file backs the whole process.
     */
    private static SharedPrefManager mInstance = null;
    /**
     * Public, so callers can read keys directly; only initialize sets it, and it is null until
     * initialize has run.
     */
    public SharedPreferences mPreferences;
    /**
     * One editor shared by every setter; each setter commits straight after its put, so no write
     * is left pending for a later setter's commit to pick up.
     */
    public SharedPreferences.Editor mEditor;
    /**
     * Name of the preferences file opened in MODE_PRIVATE; changing it points the class at a new,
     * empty file, and every getter then returns its default.
     */
    private final String USER_PREFERENCES = "USER_PREFERENCES";

    /**
     * Each constant below is the key string written to storage. Renaming a constant is harmless,
     * but editing a string makes saved values unreachable, and the getter falls back to its
     * default.
     */
    private final String REACT_FOLDER_LAST_VERSION = "REACT_FOLDER_LAST_VERSION";
    private final String REACT_ZIP_LAST_VERSION = "REACT_ZIP_LAST_VERSION";
    private final String REACT_JS_LAST_VERSION = "REACT_JS_LAST_VERSION";
    private final String REACT_PACKAGE_APP_VERSION = "REACT_PACKAGE_APP_VERSION";
    private final String RECOVERED_OLD_ISSUES = "RECOVERED_OLD_ISSUES";
    private final String RECOVERED_OLD_FAVORITES = "RECOVERED_OLD_FAVORITES";
    private final String RECOVERED_OLD_CREDENTIALS = "RECOVERED_OLD_CREDENTIALS";
    private final String SETTINGS_FIRST_BOOT = "SETTINGS_FIRST_BOOT";
    private final String SETTINGS_ROOT_VIEW = "SETTINGS_ROOT_VIEW";
    private final String SETTINGS_NR_DAYS_AFTER_DELETING_ISSUES = "SETTINGS_NR_DAYS_AFTER_DELETING_ISSUES";
    private final String SETTINGS_TEXT_SIZE = "SETTINGS_TEXT_SIZE";
    private final String SETTINGS_OFFLINE_CONTENT = "SETTINGS_OFFLINE_CONTENT";
    private final String SETTINGS_NOTIFICATIONS_ENABLED = "SETTINGS_NOTIFICATIONS_ENABLED";
    private final String SETTINGS_NOTIFICATIONS_TAGS = "SETTINGS_NOTIFICATIONS_TAGS";

    private final String SETTINGS_NOTIFICATIONS_ADD_TAG_ONCE = "SETTINGS_NOTIFICATIONS_ADD_TAG_ONCE";
    private final String SETTINGS_NOTIFICATIONS_ADD_TAG_ALL = "SETTINGS_NOTIFICATIONS_ADD_TAG_ALL";
    private final String SETTINGS_NOTIFICATIONS_ADD_TAG_ULTIMA = "SETTINGS_NOTIFICATIONS_ADD_TAG_ULTIMA";
    private final String SETTINGS_NOTIFICATIONS_ADD_TAG_BRIEF = "SETTINGS_NOTIFICATIONS_ADD_TAG_BRIEF";

    private final String SETTINGS_NOTIFICATION_FIRST_OPEN = "SETTINGS_NOTIFICATION_FIRST_OPEN";
    private final String SHOW_ALERT_3_4 = "SHOW_ALERT_3_4";
    private final String PERMISSION_LOCATION_ASKED = "PERMISSION_LOCATION_ASKED";
    /**
     * The stored key differs from the constant name, so code that reads mPreferences directly must
     * use the string value, not the field name; the same holds for the next two keys.
     */
    private final String USERNAME = "USERNAME_NEW";
    private final String PASSWORD = "PASSWORD_NEW";
    private final String USER_IDENTITY = "USER_IDENTITY_NEW";
    private final String GIGYA_UID = "GIGYA_UID";
    private final String ASO_OPENING_NUMBER = "ASO_OPENING_NUMBER";
    private final String ASO_LAST_OPENING_DATE = "ASO_LAST_OPENING_DATE";
    private final String LAST_UPDATE_SKIP_DATE = "LAST_UPDATE_SKIP_DATE";
    private final String LAST_DISCLAIMER_DATE_CHECK = "LAST_DISCLAIMER_DATE_CHECK";

    private final String COMPANY_USER_TOKEN = "COMPANY_USER_TOKEN";


    private final String S24_USERNAME = "S24_USERNAME";
    private final String FIRST_NAME = "FIRST_NAME";
    private final String LAST_NAME = "LAST_NAME";
    private final String EMAIL = "EMAIL";
    private final String NICKNAME = "NICKNAME";
    private final String FRIENDLY_NAME = "FRIENDLY_NAME";
    private final String USER_ID = "USER_ID";

    /**
     * Lowercase keys kept apart from the USERNAME, PASSWORD and USER_IDENTITY keys above, so both
     * sets of values can sit in the same file at once; nothing in this class links them to the
     * RECOVERED_OLD_CREDENTIALS flag.
     */
    private final String USERNAME_OLD_VS = "username";
    private final String PASSWORD_OLD_VS = "password";
    private final String USER_IDENTITY_OLD_VS = "userIdentity";

    private final String ARTICLE_AUDIOPLAYER_SPEED = "ARTICLE_AUDIOPLAYER_SPEED";
    private final String ARTICLE_AUDIOPLAYER_VOLUME = "ARTICLE_AUDIOPLAYER_VOLUME";

    private final String MAIN_ACTIVITY_SELECTED_TAB_INDEX = "MAIN_ACTIVITY_SELECTED_TAB_INDEX";

    private final String MAIN_ACTIVITY_SELECTED_TAB_NAME = "MAIN_ACTIVITY_SELECTED_TAB_NAME";
    private final String ONBOARDING_STATUS = "ONBOARDING_STATUS";

    private final String PAYWALL_PRODUCTS = "PAYWALL_PRODUCTS";
    private final String PAYWALL_URL = "PAYWALL_URL";


    /**
     * Private, so instances come only from getInstance.
     */
    private SharedPrefManager() {
    }

    /**
     * Returns the shared instance, creating and initializing it only when none exists yet; a
     * different context passed on a later call has no effect.
     */
    public static SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager();
            // initialize must run before the instance is returned, otherwise mPreferences and
            // mEditor stay null and every accessor throws NullPointerException.
            mInstance.initialize(context);
        }
        return mInstance;
    }

    /**
     * Opens the file and creates the editor from it; calling it again on the existing instance
     * replaces both, so later reads and writes go to the context passed last.
     */
    public void initialize(Context context) {
        mPreferences = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    /**
     * Returns 0 when no index has been saved. Like every getInt call here, it throws
     * ClassCastException if the key holds a value of another type.
     */
    public int getSelectedTabIndex() {
        return mPreferences.getInt(MAIN_ACTIVITY_SELECTED_TAB_INDEX, 0);
    }
    public void setSelectedTabIndex(int value) {
        mEditor.putInt(MAIN_ACTIVITY_SELECTED_TAB_INDEX, value);
        mEditor.commit();
    }

    /**
     * Defaults to true while no value is stored. setOnboarding takes a boxed Boolean, so passing
     * null throws NullPointerException when putBoolean unboxes it.
     */
    public Boolean getOnboarding(){
        return mPreferences.getBoolean(ONBOARDING_STATUS, true);
    }

    public void setOnboarding(Boolean value) {
        mEditor.putBoolean(ONBOARDING_STATUS, value);
        mEditor.commit();
    }

    /**
     * Falls back to the literal "Il quotidiano" when no tab name has been saved.
     */
    public String getSelectedTabName() {
        return mPreferences.getString(MAIN_ACTIVITY_SELECTED_TAB_NAME, "Il quotidiano");
    }
    public void setSelectedTabName(String value) {
        mEditor.putString(MAIN_ACTIVITY_SELECTED_TAB_NAME, value);
        mEditor.commit();
    }

    /**
     * Returns null until setFolderLastVersion stores a value, so callers must handle null; the zip
     * and JS version getters below behave the same way.
     */
    public String getFolderLastVersion() {
        return mPreferences.getString(REACT_FOLDER_LAST_VERSION, null);
    }

    public void setFolderLastVersion(String value) {
        mEditor.putString(REACT_FOLDER_LAST_VERSION, value);
        mEditor.commit();
    }

    public String getZipLastVersion() {
        return mPreferences.getString(REACT_ZIP_LAST_VERSION, null);
    }

    public void setZipLastVersion(String value) {
        mEditor.putString(REACT_ZIP_LAST_VERSION, value);
        mEditor.commit();
    }

    public String getJsLastVersion() {
        return mPreferences.getString(REACT_JS_LAST_VERSION, null);
    }

    public void setJsLastVersion(String value) {
        mEditor.putString(REACT_JS_LAST_VERSION, value);
        mEditor.commit();
    }

    /**
     * Unlike the three version getters above, this one falls back to "1.0" rather than null.
     */
    public String getReactPackageAppVersion() {
        return mPreferences.getString(REACT_PACKAGE_APP_VERSION, "1.0");
    }

    public void setReactPackageAppVersion(String value) {
        mEditor.putString(REACT_PACKAGE_APP_VERSION, value);
        mEditor.commit();
    }

    /**
     * True until setFirstBoot(false) is committed, so a fresh install or cleared app data reads as
     * a first boot.
     */
    public boolean isFirstBoot() {
        return mPreferences.getBoolean(SETTINGS_FIRST_BOOT, true);
    }

    public void setFirstBoot(boolean value) {
        mEditor.putBoolean(SETTINGS_FIRST_BOOT, value);
        mEditor.commit();
    }

    /**
     * The three recovery flags default to false, so nothing counts as recovered until the matching
     * setter stores true.
     */
    public boolean isRecoveredOldIssues() {
        return mPreferences.getBoolean(RECOVERED_OLD_ISSUES, false);
    }

    public void setRecoveredOldIssues(boolean value) {
        mEditor.putBoolean(RECOVERED_OLD_ISSUES, value);
        mEditor.commit();
    }

    public boolean isRecoveredOldFavorites() {
        return mPreferences.getBoolean(RECOVERED_OLD_FAVORITES, false);
    }

    public void setRecoveredOldFavorites(boolean value) {
        mEditor.putBoolean(RECOVERED_OLD_FAVORITES, value);
        mEditor.commit();
    }

    public boolean isRecoveredOldCredentials() {
        return mPreferences.getBoolean(RECOVERED_OLD_CREDENTIALS, false);
    }

    public void setRecoveredOldCredentials(boolean value) {
        mEditor.putBoolean(RECOVERED_OLD_CREDENTIALS, value);
        mEditor.commit();
    }

    /**
     * Returns -1 when no size has been stored. The setter accepts any int, so -1 marks the unset
     * case only if callers never save it themselves.
     */
    public int getSettingTextSize() {
        return mPreferences.getInt(SETTINGS_TEXT_SIZE, -1);
    }
    public void setSettingTextSize(int value) {
        mEditor.putInt(SETTINGS_TEXT_SIZE, value);
        mEditor.commit();
    }

    /**
     * Offline content and notifications both default to true, so they count as enabled until a
     * false value is committed.
     */
    public boolean isOfflineContentEnabled() {
        return mPreferences.getBoolean(SETTINGS_OFFLINE_CONTENT, true);
    }

    public void setOfflineContentEnabled(boolean value) {
        mEditor.putBoolean(SETTINGS_OFFLINE_CONTENT, value);
        mEditor.commit();
    }

    public boolean isNotificationsEnabled() {
        return mPreferences.getBoolean(SETTINGS_NOTIFICATIONS_ENABLED, true);
    }

    public void setNotificationsEnabled(boolean value) {
        mEditor.putBoolean(SETTINGS_NOTIFICATIONS_ENABLED, value);
        mEditor.commit();
    }

    /**
     * Reads the tag set, or an empty set when the key is absent, and returns a new HashSet copy.
     * SharedPreferences does not allow changes to the set instance it returns, so the copy lets
     * callers add or remove tags before passing the set back to setNotificationTags.
     */
    public Set<String> getNotificationTags() {
        Set<String> tags = mPreferences.getStringSet(SETTINGS_NOTIFICATIONS_TAGS, new HashSet<String>());
        return new HashSet<String>(tags);
    }

    /**
     * The four tag flags, once, ultima, brief and all, each default to false and are stored
     * independently of the tag set itself.
     */
    public boolean isNotificationTagOnce() {
        return mPreferences.getBoolean(SETTINGS_NOTIFICATIONS_ADD_TAG_ONCE, false);
    }

    public void setNotificationTagOnce(boolean value) {
        mEditor.putBoolean(SETTINGS_NOTIFICATIONS_ADD_TAG_ONCE, value);
        mEditor.commit();
    }

    public boolean isNotificationTagUltima() {
        return mPreferences.getBoolean(SETTINGS_NOTIFICATIONS_ADD_TAG_ULTIMA, false);
    }

    public void setNotificationTagUltima(boolean value) {
        mEditor.putBoolean(SETTINGS_NOTIFICATIONS_ADD_TAG_ULTIMA, value);
        mEditor.commit();
    }

    public boolean isNotificationTagBrief() {
        return mPreferences.getBoolean(SETTINGS_NOTIFICATIONS_ADD_TAG_BRIEF, false);
    }

    public void setNotificationTagBrief(boolean value) {
        mEditor.putBoolean(SETTINGS_NOTIFICATIONS_ADD_TAG_BRIEF, value);
        mEditor.commit();
    }

    public boolean isNotificationTagAll() {
        return mPreferences.getBoolean(SETTINGS_NOTIFICATIONS_ADD_TAG_ALL, false);
    }

    public void setNotificationTagAll(boolean value) {
        mEditor.putBoolean(SETTINGS_NOTIFICATIONS_ADD_TAG_ALL, value);
        mEditor.commit();
    }

    /**
     * Stores the given set under the tag key and commits. Used with getNotificationTags as read,
     * modify, write: reading {a}, adding b and storing the copy saves {a, b}.
     */
    public void setNotificationTags(Set<String> tags) {
        mEditor.putStringSet(SETTINGS_NOTIFICATIONS_TAGS, tags);
        mEditor.commit();
    }

    /**
     * Returns an empty string, not null, when no root view has been saved.
     */
    public String getSettingsRootView() {
        return mPreferences.getString(SETTINGS_ROOT_VIEW, "");
    }

    public void setSettingsRootView(String value) {
        mEditor.putString(SETTINGS_ROOT_VIEW, value);
        mEditor.commit();
    }

    /**
     * Defaults to true, so this reports the alert as due until setShowAlert_3_4(false) is stored.
     */
    public boolean showAlert_3_4() {
        return mPreferences.getBoolean(SHOW_ALERT_3_4, true);
    }

    public void setShowAlert_3_4(boolean show) {
        mEditor.putBoolean(SHOW_ALERT_3_4, show);
        mEditor.commit();
    }

    /**
     * Defaults to true until setSettingsNotificationIsFirtOpen(false) is committed.
     */
    public boolean getSettingsNotificationIsFirtOpen() {
        return mPreferences.getBoolean(SETTINGS_NOTIFICATION_FIRST_OPEN, true);
    }

    public void setSettingsNotificationIsFirtOpen(boolean value) {
        mEditor.putBoolean(SETTINGS_NOTIFICATION_FIRST_OPEN, value);
        mEditor.commit();
    }

    /**
     * Returns 0 when no day count has been saved.
     */
    public int getSettingNrDaysAfterDeletingIssue() {
        return mPreferences.getInt(SETTINGS_NR_DAYS_AFTER_DELETING_ISSUES, 0);
    }
    public void setSettingNrDaysAfterDeletingIssue(int value) {
        mEditor.putInt(SETTINGS_NR_DAYS_AFTER_DELETING_ISSUES, value);
        mEditor.commit();
    }

    /**
     * This and the other credential and profile getters down to getUserIdentityOldVs return null
     * when their key is absent.
     */
    public String getUsername() {
        return mPreferences.getString(USERNAME, null);
    }

    /**
     * Passing null to putString removes the key, so after setUsername(null) the getter returns its
     * null default again; every String setter here behaves the same way.
     */
    public void setUsername(String value) {
        mEditor.putString(USERNAME, value);
        mEditor.commit();
    }

    public String getPassword() {
        return mPreferences.getString(PASSWORD, null);
    }

    public void setPassword(String value) {
        mEditor.putString(PASSWORD, value);
        mEditor.commit();
    }

    public String getUserIdentity() {
        return mPreferences.getString(USER_IDENTITY, null);
    }

    public void setUserIdentity(String value) {
        mEditor.putString(USER_IDENTITY, value);
        mEditor.commit();
    }

    public String getCompanyUserToken() {
        return mPreferences.getString(COMPANY_USER_TOKEN, null);
    }

    public void setCompanyUserToken(String value) {
        mEditor.putString(COMPANY_USER_TOKEN, value);
        mEditor.commit();
    }

    public String getGigyaUID() {
        return mPreferences.getString(GIGYA_UID, null);
    }

    public void setGigyaUID(String value) {
        mEditor.putString(GIGYA_UID, value);
        mEditor.commit();
    }

    public String getS24_Username() {
        return mPreferences.getString(S24_USERNAME, null);
    }

    public void setS24_Username(String value) {
        mEditor.putString(S24_USERNAME, value);
        mEditor.commit();
    }

    public String getFirstName() {
        return mPreferences.getString(FIRST_NAME, null);
    }

    public void setFirstName(String value) {
        mEditor.putString(FIRST_NAME, value);
        mEditor.commit();
    }

    public String getLastName() {
        return mPreferences.getString(LAST_NAME, null);
    }

    public void setLastName(String value) {
        mEditor.putString(LAST_NAME, value);
        mEditor.commit();
    }

    public String getEmail() {
        return mPreferences.getString(EMAIL, null);
    }

    public void setEmail(String value) {
        mEditor.putString(EMAIL, value);
        mEditor.commit();
    }

    public String getNickname() {
        return mPreferences.getString(NICKNAME, null);
    }

    public void setNickname(String value) {
        mEditor.putString(NICKNAME, value);
        mEditor.commit();
    }

    public String getFriendlyName() {
        return mPreferences.getString(FRIENDLY_NAME, null);
    }

    public void setFriendlyName(String value) {
        mEditor.putString(FRIENDLY_NAME, value);
        mEditor.commit();
    }

    public String getUserId() {
        return mPreferences.getString(USER_ID, null);
    }

    public void setUserId(String value) {
        mEditor.putString(USER_ID, value);
        mEditor.commit();
    }

    public String getUsernameOldVs() {
        return mPreferences.getString(USERNAME_OLD_VS, null);
    }

    public void setUsernameOldVs(String value) {
        mEditor.putString(USERNAME_OLD_VS, value);
        mEditor.commit();
    }

    public String getPasswordOldVs() {
        return mPreferences.getString(PASSWORD_OLD_VS, null);
    }

    public void setPasswordOldVs(String value) {
        mEditor.putString(PASSWORD_OLD_VS, value);
        mEditor.commit();
    }

    public String getUserIdentityOldVs() {
        return mPreferences.getString(USER_IDENTITY_OLD_VS, null);
    }

    public void setUserIdentityOldVs(String value) {
        mEditor.putString(USER_IDENTITY_OLD_VS, value);
        mEditor.commit();
    }

    /**
     * Reads a primitive int with default 0 and boxes it as an Integer. setASOOpeningNumber unboxes
     * its argument, so null throws NullPointerException before anything is written. On a fresh
     * install, setASOOpeningNumber(getASOOpeningNumber() + 1) stores 1.
     */
    public Integer getASOOpeningNumber(){
        return mPreferences.getInt(ASO_OPENING_NUMBER,0);
    }

    public void setASOOpeningNumber(Integer value) {
        mEditor.putInt(ASO_OPENING_NUMBER, value);
        mEditor.commit();
    }

    /**
     * Dates are stored as strings and default to "0" when absent, as do the two date getters that
     * follow; their format is whatever callers store.
     */
    public String getASOLastOpeningDate() {
        return mPreferences.getString(ASO_LAST_OPENING_DATE, "0");
    }

    public void setASOLastOpeningDate(String value) {
        mEditor.putString(ASO_LAST_OPENING_DATE, value);
        mEditor.commit();
    }

    public String getLastSkipUpdateDate() {
        return mPreferences.getString(LAST_UPDATE_SKIP_DATE, "0");
    }

    public void setLastSkipUpdateDate(String value) {
        mEditor.putString(LAST_UPDATE_SKIP_DATE, value);
        mEditor.commit();
    }

    public String getLastDisclaimerDateCheck() {
        return mPreferences.getString(LAST_DISCLAIMER_DATE_CHECK, "0");
    }

    public void setLastDisclaimerDateCheck(String value) {
        mEditor.putString(LAST_DISCLAIMER_DATE_CHECK, value);
        mEditor.commit();
    }

    /**
     * Defaults to 3. setAudioplayerSpeed takes an Integer, so null throws NullPointerException on
     * unboxing.
     */
    public int getAudioplayerSpeed() {
        return mPreferences.getInt(ARTICLE_AUDIOPLAYER_SPEED, 3);
    }

    public void setAudioplayerSpeed(Integer value) {
        mEditor.putInt(ARTICLE_AUDIOPLAYER_SPEED, value);
        mEditor.commit();
    }
    
    /**
     * Defaults to 5; the setter unboxes its Integer argument the same way the speed setter does.
     */
    public int getAudioplayerVolume() {
        return mPreferences.getInt(ARTICLE_AUDIOPLAYER_VOLUME, 5);
    }

    public void setAudioplayerVolume(Integer value) {
        mEditor.putInt(ARTICLE_AUDIOPLAYER_VOLUME, value);
        mEditor.commit();
    }

    /**
     * Defaults to false, so the permission reads as not yet asked until true is stored.
     */
    public boolean isPermissionLocationAsked() {
        return mPreferences.getBoolean(PERMISSION_LOCATION_ASKED, false);
    }

    public void setPermissionLocationAsked(boolean value) {
        mEditor.putBoolean(PERMISSION_LOCATION_ASKED, value);
        mEditor.commit();
    }

    /**
     * The stored string is returned as is by getPaywallProducts; no check of its content is done
     * here.
     */
    public void setPaywallProducts(String value){
        mEditor.putString(PAYWALL_PRODUCTS, value);
        mEditor.commit();
    }

    /**
     * Returns "{}" when nothing is stored, so callers get a non-null string unless null was saved.
     */
    public String getPaywallProducts(){
        return mPreferences.getString(PAYWALL_PRODUCTS, "{}");
    }

    public void setPaywallUrl(String value){
        mEditor.putString(PAYWALL_URL, value);
        mEditor.commit();
    }

    /**
     * Falls back to Params.LANDING_PURCHASE_ENDPOINT_URL when no URL is stored;
     * setPaywallUrl(null) removes the key and brings that default back.
     */
    public String getPaywallUrl(){
        return mPreferences.getString(PAYWALL_URL, Params.LANDING_PURCHASE_ENDPOINT_URL);
    }
}
