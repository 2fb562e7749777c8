/*
 * Gson shape of the user profile reply: "Result" holds the account's id, username, names, email,
 * nickname, friendlyname and account type, on top of what BaseResponse maps. Fields and getters
 * reuse the JSON keys, underscores included, but the key actually read is the one in
 * @SerializedName, so a field can be renamed as long as its annotation stays.
 */
package it.taldelix.android.services.Login;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class UserProfileResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("userId")
        public String userId;
        @SerializedName("username")
        public String username;
        @SerializedName("first_name")
        public String first_name;
        @SerializedName("last_name")
        public String last_name;
        @SerializedName("email_address")
        public String email_address;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("friendlyname")
        public String friendlyname;
        /**
         * A primitive int, so an absent "account_type" reads as 0 and can't be told apart from a
         * real 0.
         */
        @SerializedName("account_type")
        public int account_type;

        public String getUserId() { return userId; }

        public String getUsername() { return username; }

        public String getFirst_name() { return first_name; }

        public String getLast_name() { return last_name; }

        public String getEmail_address() { return email_address; }

        public String getNickname() { return nickname; }

        public String getFriendlyname() { return friendlyname; }

        public int getAccount_type() { return account_type; }
    }
}
