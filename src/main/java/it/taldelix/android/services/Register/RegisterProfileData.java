/*
 * Collects the profile fields of a new account in public fields, filling some itself rather than
 * from arguments. The site code depends on whether a QR code is present, privacy consent is fixed,
 * and the password is kept only for sign-ups without a social UID.
 */
package it.taldelix.android.services.Register;

import it.taldelix.android.common.QRCodeManager;

public class RegisterProfileData {

    /**
     * Not set by the constructor, so it stays empty unless a caller assigns it afterwards.
     */
    public String username = "";
    public String first_name;
    public String last_name;
    public String email_address;
    public String siteCode;
    public String password;
    public String birth_day;
    public String birth_month;
    public String birth_year;
    public String gender;
    public String professione;

    public String settore;
    public String consensoMail;
    public String consensoProfilazione;
    public String consensoSocieta;
    public String consensoPrivacy;

    public RegisterProfileData(String first_name, String last_name, String email_address,
                               String birth_day, String birth_month, String birth_year,
                               String gender, String professione, String settore,
                               String consensoMail, String consensoProfilazione, String consensoSocieta, String password, String uid) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.email_address = email_address;
        // Decided once at construction, so a QR code that appears later does not change an object
        // already built.
        this.siteCode = QRCodeManager.INSTANCE.qrCodeIsPresent() ? "QR" : "MB";
        // Starts null and is replaced by the password argument only when uid is null; for example
        // uid "abc" leaves it null whatever password was passed.
        this.password = null;
        this.birth_day = birth_day;
        this.birth_month = birth_month;
        this.birth_year = birth_year;
        this.gender = gender;
        this.professione = professione;
        this.settore = settore;
        this.consensoMail = consensoMail;
        this.consensoProfilazione = consensoProfilazione;
        this.consensoSocieta = consensoSocieta;
        // Set to "1" whatever the caller passes, since there is no parameter for it.
        this.consensoPrivacy = "1";
        if (uid == null) {
            this.password = password;
        }
    }

}
