/*
 * Keeps the app's single current-user session and drives every way of establishing it. Password
 * login, company-token login and social login each end in bindDevice, which stores the credentials
 * only after the device is bound and then runs loadAdditionalInformation: the profile for
 * registered users, then products and subscription details. loadUser restores persisted state and
 * starts the ads URL request. When a username or company token exists, it re-authenticates through
 * doSilentLogin, which picks a strategy from whichever stored credentials are non-null. A Timer
 * started with the singleton repeats that load in the background, and logout or failed checks go
 * through resetUser, which clears and saves the inherited credential and profile fields. Results
 * reach callers through the nested callback interfaces and through local broadcasts named
 * UPDATE_CREDENTIALS_INFO and PASSWORD_CHANGED.
 */
package it.taldelix.android.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import it.taldelix.android.activities.R;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.FirebaseEventsManager;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.common.SharedPrefManager;
import it.taldelix.android.realm.RealmHelper;
import it.taldelix.android.services.Ads.AdsUrlRequest;
import it.taldelix.android.services.Log.LogAPI24Request;
import it.taldelix.android.services.Login.ADSUserToActivateResponse;
import it.taldelix.android.services.Login.BindRequest;
import it.taldelix.android.services.Login.LoginCompanyRequest;
import it.taldelix.android.services.Login.LoginCompanyResponse;
import it.taldelix.android.services.Login.LoginRequest;
import it.taldelix.android.services.Login.UserProfileRequest;
import it.taldelix.android.services.Login.UserProfileResponse;
import it.taldelix.android.services.Products.ProductDetailRequest;
import it.taldelix.android.services.Products.ProductsRequest;
import it.taldelix.android.services.Purchase.CheckPurchaseRequest;
import it.taldelix.android.services.SocialLogin.ModelResponse.ConnectedUser;
import it.taldelix.android.services.SocialLogin.ModelResponse.LoggedUser;
import it.taldelix.android.services.SocialLogin.ModelResponse.SocialData;
import it.taldelix.android.services.SocialLogin.ModelResponse.SocialLoginResponse;
import it.taldelix.android.services.SocialLogin.SocialLoginRequest;
import it.taldelix.android.services.UserDevices.RemoveDeviceRequest;
import it.taldelix.android.views.Dialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fields assigned here without a declaration (username, password, gigyaUID, userIdentity,
 * companyUserToken, s24Username, firstName, lastName, emailAddress, friendlyName, nickname,
 * user_id, accountType) come from S24User, as do loadUserInfo, saveUserInfo and the getters used
 * on them.
 */
public class User extends S24User {

    private final String TAG = "User";
    /**
     * Counts consecutive silent-login failures during one loadUser run. It is set back to 0 on
     * success and when retries stop, so it never exceeds 3.
     */
    private int countSilentLoginFailure = 0;

    /**
     * Created on the first getInstance call. The public constructor does not assign it, so only
     * getInstance yields the shared object.
     */
    private static User instance;
    /**
     * Created together with the singleton, so there is only one reload schedule per process.
     */
    private static Timer reloadUserTimer;

    /**
     * Used by every request, broadcast and save below. It must be set through setContext, or by
     * doCompanyLogin, doLogin or doLogout (which overwrite it), before loadUser or the purchase
     * checks run.
     */
    private Context context;
    /**
     * Only read as the parent of the error dialog in doCompanyLogin. Whichever activity was set
     * last is used.
     */
    private Activity activity;

    private AdvApp adsUrls;
    private boolean isTablet;
    /**
     * Set from outside this class. It decides whether loadUser retries a failed silent login and
     * which message doLogin reports when the error is null.
     */
    private boolean appOnline;

    //react data
    private boolean reactVersion;
    private String reactPackagePath;

    private String deviceId;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
            // launch auto reload every 29 minutes
            reloadUserTimer = new Timer();
            // The first run also waits the full 1,740,000 ms (1,740,000 / 60,000 = 29 minutes).
            // The task runs on the Timer's single background thread, so reloadUser and the
            // requests it starts are issued from that thread, not the main thread.
            reloadUserTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    User.getInstance().reloadUser();
                }
            }, 1740000, 1740000);
        }
        return instance;
    }

    /**
     * Creating an instance this way neither sets the shared instance nor starts the reload timer.
     */
    public User() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs a full loadUser and ignores completion. Used by the timer and after company-login
     * errors.
     */
    private void reloadUser() {
        loadUser(new LoadInfoCallback() {
            @Override
            public void onComplete() {

            }
        });
    }

    // init from preferences and reload adv urls + update user info if server tokens are present
    public void loadUser(final LoadInfoCallback userLoadingCallback) {

        // get persisted info
        loadAdvUrls();
        // Restores the persisted inherited fields before the credential check below reads them.
        // loadAdvUrls above is asynchronous, and this flow does not wait for it.
        loadUserInfo(context);

        // if there are no credentials available only reload the additional information
        // otherwise check user identity through a silent login
        if (username != null || companyUserToken != null) {
            // The chosen strategy depends on which credentials loadUserInfo restored; see
            // doSilentLogin for the order. userLoadingCallback receives onComplete once, from the
            // final outcome only.
            doSilentLogin(new ICallback() {
                @Override
                public void onSuccess() {
                    // A success ends any retry sequence, so the next load starts counting from
                    // zero.
                    countSilentLoginFailure = 0;
                    if(userLoadingCallback != null)
                        userLoadingCallback.onComplete();
                }

                @Override
                public void onFailure() {
                // Example while online: failures at counts 0, 1 and 2 each bump the count and
                // restart loadUser, which also reloads preferences and ad URLs. The failure at
                // count 3 falls through, giving at most 4 attempts in all. When offline there is
                // no retry, and the caller is completed at once.
                if(isAppOnline() && countSilentLoginFailure <3) {
                    // while online, retry the whole load up to 3 times
                    S24Log.e("SILENT LOGIN", "ERROR - is app online?" + String.valueOf(isAppOnline()));
                    countSilentLoginFailure = countSilentLoginFailure + 1;
                    // The retry passes the same callback and returns without completing it, so
                    // intermediate failures stay invisible to the caller.
                    loadUser(userLoadingCallback);
                    return;
                }
                    S24Log.e("SILENT LOGIN", "ERROR - is app online?" + String.valueOf(isAppOnline()));
                    // Cleared so the next timer reload or explicit loadUser gets its own three
                    // retries.
                    countSilentLoginFailure = 0;
                    if(userLoadingCallback != null)
                    userLoadingCallback.onComplete();
                }
            });
        } else {
            // With no username and no company token, getUserType yields ANONYMOUS, so this only
            // reloads products and subscription details.
            loadAdditionalInformation(new LoadInfoCallback() {
                @Override
                public void onComplete() {
                    // Sent before the caller's callback, so local receivers refresh
                    // credential-dependent UI whether or not a callback was given.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UPDATE_CREDENTIALS_INFO"));
                    if(userLoadingCallback != null)
                        userLoadingCallback.onComplete();
                }
            });
        }
    }

    /**
     * Fire-and-forget request. On error adsUrls keeps its previous value, which is null until the
     * first success.
     */
    private void loadAdvUrls() {
        AdsUrlRequest adsUrlRequest;
        adsUrlRequest = new AdsUrlRequest(new AdsUrlRequest.AdsUrlCallback() {
            @Override
            public void onAdsUrlReceived(AdvApp advApp) {
                setAdsUrls(advApp);
            }

            @Override
            public void onRequestError(Exception error) {
            }
        });

        // Runs with the stored context, so setContext must have been called before the first load.
        adsUrlRequest.getAdsUrl(context);
    }

    // Company login.
    public void doCompanyLogin(final Context ctx, final UserLoginCallback userLoginCallback) {
        // Later steps (bindDevice logging, profile loading, resetUser) read the field, not ctx.
        this.context = ctx;

        // On success the response's username and identity replace the current session. On error
        // the stored company token is dropped and the user sees a dialog.
        LoginCompanyRequest companyLoginRequest = new LoginCompanyRequest(context, new LoginCompanyRequest.LoginCompanyCallback() {
            @Override
            public void onLoginSuccess(final LoginCompanyResponse response) {
                // Wipes any previous account (including saved favorites) before taking the company
                // identity. companyUserToken is not cleared by resetUser, so it survives for later
                // silent logins.
                resetUser("doCompanyLogin_onLoginSuccess_ERROR");
                userIdentity = response.getResult().getUserIdentity();
                friendlyName = response.getResult().getFriendlyname();

                // Double-brace initialization makes an anonymous subclass of the inner Credentials
                // class with only a username. After binding, password and gigyaUID stay null, so
                // getUserType returns ANONYMOUS and loadAdditionalInformation loads products but
                // not the profile.
                bindDevice(new Credentials() {{
                    setUsername(response.getResult().getUsername());
                }}, userIdentity, false, ctx, userLoginCallback);
            }

            @Override
            public void onLoginError(it.taldelix.android.services.BaseResponse.Exception error) {
                // handle error
                companyUserToken = null;
                // Final because the dialog callback below captures it. It is assigned once, after
                // the error name has been examined.
                final String messageDisplayed;

                // Default text. It is replaced only for the two named token exceptions, and those
                // also reset the user.
                String genericError = ctx.getResources().getString(R.string.generic_error_message_login);
                if (userLoginCallback != null && error != null) {
                    // Names are compared exactly. Any other name, or a null error, keeps the
                    // generic text and leaves stored credentials as they were.
                    if ("LoginAziendeTokenExpiredException".equals(error.getName())) {
                        genericError = ctx.getResources().getString(R.string.login_company_error_token_expired);
                        resetUser("doCompanyLogin_onLoginError_LoginAziendeTokenExpiredException_ERROR");
                    } else if ("LoginAziendeTokenDecodingException".equals(error.getName())) {
                        genericError = ctx.getResources().getString(R.string.login_company_error_token_invalid);
                        resetUser("doCompanyLogin_onLoginError_LoginAziendeTokenDecodingException_ERROR");
                    }
                    // Only runs when both the callback and the error are non-null. Because
                    // companyUserToken was cleared above, this reload either silently logs in with
                    // stored username credentials or falls back to the anonymous product load.
                    instance.reloadUser();
                }
                messageDisplayed = genericError;

                // The dialog appears whether or not a callback exists. The caller learns of the
                // failure only after the user taps the positive button, and it receives a null
                // message.
                Dialogs.showGenericErrorDialog(activity, null, messageDisplayed, new Dialogs.IDialog() {
                    @Override
                    public void onPositiveButton() {
                        if (userLoginCallback != null) {
                            userLoginCallback.onUserLoginError(null);
                        }
                    }
                });
            }
        });

        // The token comes from the inherited field, not a parameter, so it must be stored before
        // calling. The second argument is the forceUpdate flag, as in updateUserIdentity.
        companyLoginRequest.doCompanyLogin(companyUserToken, false);
    }


    // Standard login providing username and password.
    public void doLogin(final String username, final String password, final boolean silent, final Context ctx, final UserLoginCallback userLoginCallback) {
        // Stored so bindDevice and resetUser, reached asynchronously, use the same context as this
        // login.
        this.context = ctx;
        // A successful login returns only the identity. Nothing is stored until bindDevice
        // succeeds.
        LoginRequest loginRequest = new LoginRequest(ctx, new LoginRequest.LoginCallback() {
            @Override
            public void onLoginSuccess(final String userIdentity) {
                // Logged before binding, so a login followed by a failed bind still records a
                // login event.
                FirebaseEventsManager.logEventLogin(context, username);

                // The password travels with the credentials so bindDevice can keep it once the
                // device is bound.
                bindDevice(new Credentials() {{
                    setUsername(username);
                    setPassword(password);
                }}, userIdentity, silent, ctx, userLoginCallback);
            }

            @Override
            public void onLoginError(it.taldelix.android.services.BaseResponse.Exception error) {
                if (userLoginCallback != null) {
                    if (error != null) {
                        // Order matters: the error name is checked first. For DOIPendingException
                        // the first data element is cast to String and passed as the username
                        // argument, with type "DOI". An empty data list falls through to the later
                        // checks.
                        if ("DOIPendingException".equals(error.getName()) && error.getData() != null && error.getData().size() > 0) {
                            userLoginCallback.onUserDOIException((String) error.getData().get(0), "DOI");
                        } else if ("SingleUseUserException".equals(error.getName())) {
                            userLoginCallback.onUserDUException();
                        } else if (silent && "LoginFailedException".equals(error.getName())) {
                            userLoginCallback.onUserChangedPassword();
                        } else {
                            userLoginCallback.onUserLoginError(error.getDescription());
                        }
                    } else {
                        // A null error carries no description, so the text depends on isAppOnline.
                        String description = isAppOnline() ? ctx.getResources().getString(R.string.generic_error_message_login) : ctx.getResources().getString(R.string.error_not_connected);
                        userLoginCallback.onUserLoginError(description);
                    }
                }
            }
        });

        // The fourth argument is the forceUpdate flag; interactive and silent logins both pass
        // false.
        loginRequest.doLogin(username, password, silent, false);
    }


    // Bind device. If success stores the credentials, loads the additional information and calls userLoginCallback.onUserLoginSuccess().
    private void bindDevice(final Credentials credentials, final String userIdentity, final boolean silent, final Context ctx, final UserLoginCallback userLoginCallback) {
        // Credentials and identity are held in the closures and copied into the session only in
        // onBindSucces. A failed bind therefore leaves the stored account as it was, except for
        // error code 11.
        BindRequest bindRequest = new BindRequest(new BindRequest.BindCallback() {
            @Override
            public void onBindSucces() {
                S24Log.i("User", "Associa Success");
                FirebaseEventsManager.logEventBind(context, credentials.getUsername());

                // gigyaUID takes priority over password. When both are null, as in company login,
                // neither stored value is changed.
                username = credentials.getUsername();
                User.this.userIdentity = userIdentity;
                if (credentials.getGigyaUID() != null) {
                    gigyaUID = credentials.getGigyaUID();
                } else if (credentials.getPassword() != null) {
                    password = credentials.getPassword();
                }

                // Runs with the freshly stored fields, so getUserType picks profile loading for
                // password and social accounts. The values reach saveUserInfo only when
                // getUserProfile succeeds.
                loadAdditionalInformation(new LoadInfoCallback() {
                    @Override
                    public void onComplete() {
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("UPDATE_CREDENTIALS_INFO"));
                        if (userLoginCallback != null) {
                            userLoginCallback.onUserLoginSuccess();
                        }
                    }
                });
            }

            @Override
            public void onBindError(int errorCode, String description) {
                S24Log.i("User", "Bind Error");
                FirebaseEventsManager.logEventBindError(context, credentials.getUsername(), description);

                // Only errorCode 11 sends a debug event through LogAPI24Request and resets the
                // user before reporting. Other codes keep the stored session untouched.
                if(errorCode == 11) {
                    LogAPI24Request logAPI24Request = new LogAPI24Request();
                    logAPI24Request.logEvent(context, "Logout Device", description, "DEBUG");
                    resetUser("bindDevice_onBindError_errorcode:" + errorCode + "_ERROR");
                }

                if (userLoginCallback != null) {
                    userLoginCallback.onUserLoginError(description);
                }
            }
        });

        // The silent flag is forwarded to the bind request unchanged.
        bindRequest.bindDevice(ctx, credentials.getUsername(), userIdentity, silent);
    }


    // Social login providing gigya uid and username.
    public void socialLogin(final Context ctx, final String gigyaUserID, final String username, boolean silent, final UserSocialLoginCallback userSocialLoginCallback) {
        SocialLoginRequest socialLoginRequest = new SocialLoginRequest(ctx, new SocialLoginRequest.SocialLoginCallback() {

            @Override
            public void onSocialLoginSucces(SocialLoginResponse socialLoginResponse) {
                // The result branches are checked in order: a logged user, then a connected-users
                // list, then social data. When all three are null, no callback is invoked.
                it.taldelix.android.services.SocialLogin.ModelResponse.Result result = socialLoginResponse.getResult();

                if (result.getLoggedUser() != null) {
                    // SocialData auth ok
                    LoggedUser loggedUser = result.getLoggedUser();
                    final String userIdentity = loggedUser.getUserIdentity();
                    final String username = loggedUser.getUsername();

                    Credentials credentials = new Credentials();
                    credentials.setUsername(username);
                    credentials.setGigyaUID(gigyaUserID);

                    FirebaseEventsManager.logEventSocialLogin(context, username, gigyaUserID);

                    // The social callback extends UserLoginCallback, so bindDevice reports success
                    // through its onUserLoginSuccess.
                    bindDevice(credentials, userIdentity, silent, ctx, userSocialLoginCallback);
                } else if (result.getConnectedUsers() != null) {
                    // Scegliere utenza
                    if (userSocialLoginCallback != null) {
                        // Copied into a new ArrayList because onUserChooseAccount takes ArrayList,
                        // not List.
                        userSocialLoginCallback.onUserChooseAccount(new ArrayList<>(result.getConnectedUsers()));
                    }
                } else if (result.getSocialData() != null) {
                    S24Log.v("TAG", "User must complete registration");
                    FirebaseEventsManager.logEventSocialLoginPendingRegister(context, username, gigyaUserID);

                    if (userSocialLoginCallback != null) {
                        // completare registrazione
                        userSocialLoginCallback.onUserCompleteRegister(result.getSocialData());
                    }
                }
            }

            @Override
            public void onSocialLoginError(String message) {
                FirebaseEventsManager.logEventSocialLoginError(context, username, gigyaUserID, message);
                // A failed social re-login keeps an existing session that still has a non-empty
                // userIdentity. Only a user who is not logged in is reset.
                if (!isLogged()) {
                    resetUser("socialLogin_onSocialLoginError_ERROR");
                }
                if (userSocialLoginCallback != null) {
                    userSocialLoginCallback.onUserLoginError(message);
                }
            }
        });

        // silent is used only for bindDevice; the social request itself always gets false as its
        // third argument.
        socialLoginRequest.doSocialLogin(gigyaUserID, username, false);
    }

    /**
     * Strategy order: company token first, then username plus password, then username plus
     * gigyaUID. Whatever the outcome, callback gets exactly one onSuccess or onFailure, except on
     * the changed-password paths below.
     */
    private void doSilentLogin(final ICallback callback) {
        if (companyUserToken != null) {
            // doCompanyLogin only reports through onUserLoginSuccess (via bindDevice) and
            // onUserLoginError, so the other handlers are left empty.
            doCompanyLogin(context, new UserLoginCallback() {
                @Override
                public void onUserLoginSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onUserLoginError(String message) {
                    callback.onFailure();
                }

                @Override
                public void onUserChangedPassword() {

                }

                @Override
                public void onUserDOIException(String username, String type) {

                }

                @Override
                public void onUserDUException() {

                }
            });
        } else if (getUsername() != null && getPassword() != null) {
            // silent is true, so LoginFailedException arrives as onUserChangedPassword, not
            // onUserLoginError.
            doLogin(getUsername(), getPassword(), true, context, new UserLoginCallback() {
                @Override
                public void onUserLoginSuccess() {
                    // Logged only after bindDevice and the profile and product reload have
                    // finished.
                    FirebaseEventsManager.logEventSilentLogin(context, username);
                    callback.onSuccess();
                }

                @Override
                public void onUserLoginError(String message) {
                    callback.onFailure();
                }

                @Override
                public void onUserChangedPassword() {
                    // This path resets and broadcasts but calls neither onSuccess nor onFailure,
                    // so loadUser's caller receives no onComplete for this attempt.
                    resetUser("DosilentLogin_onUserChangedPassword_ERROR");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("PASSWORD_CHANGED"));
                }

                @Override
                public void onUserDOIException(String username, String type) {
                    // The username passed here is the one from the error data, which shadows the
                    // field.
                    FirebaseEventsManager.logEventSilentLoginError(context, username, "DOI_Exception_ERROR");
                    callback.onFailure();
                }

                @Override
                public void onUserDUException() {
                    FirebaseEventsManager.logEventSilentLoginError(context, username, "DU_Exception_ERROR");
                    callback.onFailure();
                }
            });
        } else if (getUsername() != null && getGigyaUID() != null) {
            // Every outcome that does not end in a bound device (account choice, pending
            // registration, error) counts as a failure for loadUser.
            socialLogin(context, getGigyaUID(), getUsername(), true, new UserSocialLoginCallback() {
                @Override
                public void onUserLoginSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onUserLoginError(String message) {
                    callback.onFailure();
                }

                @Override
                public void onUserDOIException(String username, String type) {
                    callback.onFailure();
                }

                @Override
                public void onUserChooseAccount(ArrayList<ConnectedUser> connectedUsers) {
                    callback.onFailure();
                }

                @Override
                public void onUserCompleteRegister(SocialData socialData) {
                    callback.onFailure();
                }

                @Override
                public void onUserChangedPassword() {
                    resetUser("socialLogin_onUserChangedPassword_ERROR");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("PASSWORD_CHANGED"));
                }

                @Override
                public void onUserDUException() {
                }
            });
        } else {
            // Reached when there is no company token and no password or gigyaUID. For example, a
            // username left from a company login whose token was later cleared lands here, is
            // reset, and loadUser then retries or completes.
            resetUser("socialLogin_username:" + getUsername() + "gigyauid:" + getGigyaUID() + "_ERROR");
            callback.onFailure();
        }
    }

    /**
     * Both branches end in loadProducts, so callback completes through loadS24SubscriptionsInfo in
     * either case.
     */
    private void loadAdditionalInformation(final LoadInfoCallback callback) {
        if (getUserType() != UserType.ANONYMOUS) {
            getUserProfile(callback);
        } else {
            loadProducts(callback);
        }
    }

    /**
     * Examples: username "a" with password "p" gives REGISTERED. Username "a" with gigyaUID "g"
     * goes REGISTERED, then SOCIAL. If both password and gigyaUID are set, SOCIAL wins. Username
     * alone or no username gives ANONYMOUS.
     */
    private UserType getUserType() {
        UserType userType = UserType.ANONYMOUS;
        if (getUsername() != null && (getPassword() != null || getGigyaUID() != null)) {
            userType = UserType.REGISTERED;
        }
        if (userType == UserType.REGISTERED && getGigyaUID() != null) {
            userType = UserType.SOCIAL;
        }
        return userType;
    }

    /**
     * Success and error both continue to loadProducts, so the caller is completed in either case.
     */
    private void getUserProfile(final LoadInfoCallback callback) {
        if (getUsername() != null) {
            UserProfileRequest userProfileRequest = new UserProfileRequest();
            userProfileRequest.getUserProfile(context,
                    new UserProfileRequest.ProfileCallback() {
                        @Override
                        public void onProfileSuccess(UserProfileResponse.Result result) {
                            // A NullPointerException, such as from a null result, stops the copy
                            // where it occurs. Fields already copied keep their new values, and
                            // saving and product loading still run.
                            try {
                                User.this.user_id = result.getUserId();
                                User.this.s24Username = result.getUsername();
                                User.this.firstName = result.getFirst_name();
                                User.this.lastName = result.getLast_name();
                                User.this.emailAddress = result.getEmail_address();
                                User.this.nickname = result.getNickname();
                                User.this.friendlyName = result.getFriendlyname();
                                User.this.accountType = result.getAccount_type();
                            } catch (NullPointerException ignored) {
                            }

                            // Saved before products are requested, so the profile and the
                            // credentials set by bindDevice are kept even if product loading
                            // stalls.
                            saveUserInfo(context);

                            loadProducts(callback);
                        }

                        @Override
                        public void onProfileError(String message) {
                            loadProducts(callback);
                        }
                    }
            );
        } else {
            loadProducts(callback);
        }

    }

    /**
     * Refreshes only userIdentity (plus friendlyName or username on some paths), with no device
     * binding. Every branch, success or error, ends in onComplete. The context parameter is used
     * for the request; the stored field is not changed.
     */
    public void updateUserIdentity(Context context, boolean forceUpdate, final UserIdentityRefreshCallback userIdentityRefreshCallback) {
        if (companyUserToken != null) {
            LoginCompanyRequest companyLoginRequest = new LoginCompanyRequest(context, new LoginCompanyRequest.LoginCompanyCallback() {
                @Override
                public void onLoginSuccess(final LoginCompanyResponse response) {
                    userIdentity = response.getResult().getUserIdentity();
                    friendlyName = response.getResult().getFriendlyname();
                    if (userIdentityRefreshCallback != null) {
                        userIdentityRefreshCallback.onComplete();
                    }
                }

                @Override
                public void onLoginError(it.taldelix.android.services.BaseResponse.Exception error) {
                    // handle error
                    if (userIdentityRefreshCallback != null) {
                        userIdentityRefreshCallback.onComplete();
                    }
                }
            });

            // forceUpdate is passed through unchanged on every branch.
            companyLoginRequest.doCompanyLogin(companyUserToken, forceUpdate);
        } else if (getUsername() != null && getPassword() != null) {
            LoginRequest loginRequest = new LoginRequest(context, new LoginRequest.LoginCallback() {
                @Override
                public void onLoginSuccess(String userIdentity) {
                    User.this.userIdentity = userIdentity;
                    if (userIdentityRefreshCallback != null) {
                        userIdentityRefreshCallback.onComplete();
                    }
                }

                @Override
                public void onLoginError(it.taldelix.android.services.BaseResponse.Exception error) {
                    if (userIdentityRefreshCallback != null) {
                        userIdentityRefreshCallback.onComplete();
                    }
                }
            });

            // Reads the inherited username and password directly, with silent set to true.
            loginRequest.doLogin(username, password, true, forceUpdate);
        } else if (getUsername() != null && getGigyaUID() != null) {
            SocialLoginRequest socialLoginRequest = new SocialLoginRequest(context, new SocialLoginRequest.SocialLoginCallback() {

                @Override
                public void onSocialLoginSucces(SocialLoginResponse loginResponse) {
                    it.taldelix.android.services.SocialLogin.ModelResponse.Result result = loginResponse.getResult();
                    // Only a logged-user result updates identity and username. Connected-users or
                    // social-data results leave the session unchanged but still complete.
                    if (result.getLoggedUser() != null) {
                        LoggedUser loggedUser = result.getLoggedUser();
                        User.this.userIdentity = loggedUser.getUserIdentity();
                        User.this.username = loggedUser.getUsername();
                    }
                    if (userIdentityRefreshCallback != null) {
                        userIdentityRefreshCallback.onComplete();
                    }
                }

                @Override
                public void onSocialLoginError(String error) {
                    if (userIdentityRefreshCallback != null) {
                        userIdentityRefreshCallback.onComplete();
                    }
                }
            });

            socialLoginRequest.doSocialLogin(gigyaUID, username, forceUpdate);
        } else {
            // No usable credentials: clear the session so isLogged becomes false, then complete.
            resetUser("updateUserIdentity_username:" + getUsername() + "gigyauid:" + getGigyaUID() + "_ERROR");
            if (userIdentityRefreshCallback != null) {
                userIdentityRefreshCallback.onComplete();
            }
        }
    }


    // reloads the products, then hands the ones stored in realm to the callback
    public void loadProducts(final ProductsRequest.ProductsCallback callback) {

        // A null callback still triggers the full reload. The list handed over is read through
        // RealmHelper after the reload, not taken from the request.
        loadProducts(new LoadInfoCallback() {
            @Override
            public void onComplete() {
                if (callback != null) {
                    List<Product> products = RealmHelper.loadProducts();
                    callback.onProductsReceived(products);
                }
            }
        });
    }

    /**
     * Completion is reached only through loadS24SubscriptionsInfo, which also handles an empty
     * product list.
     */
    public void loadProducts(final LoadInfoCallback callback) {
        ProductsRequest productsRequest = new ProductsRequest(new ProductsRequest.ProductsCallback() {
            @Override
            public void onProductsReceived(List<Product> products) {
                loadS24SubscriptionsInfo(products, callback);
            }
        });
        productsRequest.getProducts(context);
    }

    // Requests the details of the S24/S02 subscription products and calls callback.onComplete()
    // when the requests for all of them have returned, or at once if there are none.
    public void loadS24SubscriptionsInfo(List<Product> products, final LoadInfoCallback callback) {

        // products must be non-null, because the filter iterates it. callback must be non-null,
        // because it is called directly.
        final List<Product> subscriptionProducts = filterSubscriptionProducts(products);
        if (subscriptionProducts == null || subscriptionProducts.size() == 0) {
            callback.onComplete();
            return;
        }

        // Example: three subscription products start the count at 3. Each detail response, success
        // or error, decrements it, and whichever response brings it to 0 calls onComplete.
        // Completion happens exactly once in any order, and AtomicInteger keeps the count right
        // across threads.
        final AtomicInteger pending = new AtomicInteger(subscriptionProducts.size());
        for (final Product product : subscriptionProducts) {
            final int index = subscriptionProducts.indexOf(product);
            ProductDetailRequest productDetailRequest = new ProductDetailRequest(new ProductDetailRequest.ProductDetailCallback() {
                @Override
                public void onProductDetailSuccess(Product product) {
                    if (pending.decrementAndGet() == 0) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onProductDetailError(String message) {
                    if (pending.decrementAndGet() == 0) {
                        callback.onComplete();
                    }
                }
            });
            // Requests are issued back to back without waiting, so their responses may arrive in
            // any order.
            productDetailRequest.getProductDetail(product.getProductId(), context);
        }
    }

    /**
     * Keeps products whose testata equals "S24" or "S02" exactly, case-sensitive. A null testata
     * is excluded because equals is called on the literal. Order is kept.
     */
    private List<Product> filterSubscriptionProducts(List<Product> products) {
        List<Product> subscriptionProducts = new ArrayList<>();
        for (Product product : products) {
            if ("S24".equals(product.getTestata()) || "S02".equals(product.getTestata())) {
                subscriptionProducts.add(product);
            }
        }
        return subscriptionProducts;
    }


    // Device logout. Whether the device removal succeeds or not, resets the current user and reloads the additional information.
    public void doLogout(final Context context, final UserLogoutCallback callback) {
        // The callback below is invoked unconditionally, so it must be non-null.
        this.context = context;
        RemoveDeviceRequest removeDeviceRequest = new RemoveDeviceRequest(new RemoveDeviceRequest.RemoveDeviceCallback() {

            @Override
            public void onRemoveDeviceSuccess() {
                // The local session is cleared whether or not the server removed the device. After
                // the reset getUserType is ANONYMOUS, so only products are reloaded before the
                // broadcast.
                resetUser("doLogout_onRemoveDeviceSuccess_ERROR");
                loadAdditionalInformation(new LoadInfoCallback() {
                    @Override
                    public void onComplete() {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UPDATE_CREDENTIALS_INFO"));
                        callback.onLogoutSuccess();
                    }
                });
            }

            @Override
            public void onRemoveDeviceError(final String message) {

                // The error message is delivered only after the reset and reload, so the caller
                // sees a logged-out state in either case.
                resetUser("doLogout_onRemoveDeviceError_ERROR");
                loadAdditionalInformation(new LoadInfoCallback() {
                    @Override
                    public void onComplete() {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UPDATE_CREDENTIALS_INFO"));
                        callback.onLogoutError(message);
                    }
                });

            }
        });

        // The device is identified by DeviceInfo's id and type for the current context.
        removeDeviceRequest.removeDevice(context, DeviceInfo.getDeviceID(context), DeviceInfo.getDeviceType());
    }

    /**
     * Clears the inherited credentials and profile, saves them, and deletes favorites through
     * RealmHelper. companyUserToken, adsUrls, device and app flags are kept. The previous username
     * is captured first so the logged event, sent with the causa text, names the account that was
     * cleared.
     */
    private void resetUser(String causa) {
        String loggedUsername = username;
        username = null;
        password = null;
        gigyaUID = null;
        userIdentity = null;

        s24Username = null;
        firstName = null;
        lastName = null;
        emailAddress = null;
        friendlyName = null;
        nickname = null;

        accountType = 0;

        saveUserInfo(context);
        RealmHelper.deleteFavorites();

        FirebaseEventsManager.logEventSilentLoginError(context, loggedUsername, causa);
    }

    /**
     * toString gives "anonimo" for ANONYMOUS and "registrato" for both REGISTERED and SOCIAL.
     * Those two differ only by their int value, 1 versus 2.
     */
    public enum UserType {
        ANONYMOUS("anonimo", 0),
        REGISTERED("registrato", 1),
        SOCIAL("registrato", 2);

        private int intValue;
        private String stringValue;

        UserType(String toString, int value) {
            stringValue = toString;
            intValue = value;
        }

        @Override
        public String toString() {
            return stringValue;
        }
    }

    /**
     * Carries the values from a login flow to bindDevice. As a non-static inner class, each
     * double-brace instance is an anonymous subclass bound to this User.
     */
    private class Credentials {
        private String username;
        private String password;
        private String gigyaUID;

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
    }

    /**
     * Outcome of doSilentLogin as consumed by loadUser: onFailure may trigger a retry.
     */
    public interface ICallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * doLogin and bindDevice call these. The DOI, DU and changed-password variants come only from
     * doLogin's error mapping.
     */
    public interface UserLoginCallback {
        void onUserLoginSuccess();

        void onUserLoginError(String message);

        void onUserChangedPassword();

        void onUserDOIException(String username, String type);

        void onUserDUException();
    }

    /**
     * socialLogin adds the two cases where no account is bound yet: several linked accounts, or
     * registration still to be completed.
     */
    public interface UserSocialLoginCallback extends UserLoginCallback {
        void onUserChooseAccount(ArrayList<ConnectedUser> connectedUsers);

        void onUserCompleteRegister(SocialData socialData);
    }

    public interface UserLogoutCallback {
        void onLogoutSuccess();

        void onLogoutError(String message);
    }

    /**
     * Signals the end of a load chain, with no result; data is read afterwards from this object or
     * RealmHelper.
     */
    public interface LoadInfoCallback {
        void onComplete();
    }

    /**
     * Invoked on every branch of updateUserIdentity, success or error alike.
     */
    public interface UserIdentityRefreshCallback {
        void onComplete();
    }

    /**
     * For a user with a username, the activation check runs first; needActionOnSol is true only
     * for testata "S24". A PENDINGEMAIL, TOPROFILE or TOACTIVATE result with a follow URL opens
     * that URL and skips the purchase check. Every other result, and any error, falls through to
     * checkPurchase.
     */
    public void canOpenNewsstandItem(Context ctx, Insert zInsert, final UserCheckIssueCallback userCheckIssueCallback) {
        if (getUsername() != null) {
            boolean needActionOnSol = "S24".equals(zInsert.getIssueObj().getTestata());
            final UserProfileRequest request = new UserProfileRequest();

            request.adsIsUserToActivate(ctx, needActionOnSol, new UserProfileRequest.ADSUserToActivateCallback() {
                @Override
                public void onADSSuccess(ADSUserToActivateResponse adsUserToActivateResponse) {

                    S24Log.v("S24", "onADSSuccess");
                    if (adsUserToActivateResponse.getRes() != null && adsUserToActivateResponse.getRes().getResult() != null) {
                        String result = adsUserToActivateResponse.getRes().getResult();
                        if ((result.equals("PENDINGEMAIL") || result.equals("TOPROFILE") || result.equals("TOACTIVATE")) && adsUserToActivateResponse.getRes().getFollowURL() != null) {
                            final String followUrl = adsUserToActivateResponse.getRes().getFollowURL();
                            userCheckIssueCallback.onOpenUrl(followUrl);
                            return;
                        }
                    }

                    // Taken only when the activation result does not require a URL.
                    checkPurchase(zInsert, context, userCheckIssueCallback);
                }

                @Override
                public void onADSError() {
                    S24Log.v("S24", "onADSError");
                    checkPurchase(zInsert, context, userCheckIssueCallback);
                }
            });
        } else {
            checkPurchase(zInsert, context, userCheckIssueCallback);
        }
    }

    /**
     * Same flow as canOpenNewsstandItem, but with testata, product id and issue date passed
     * directly instead of read from an Insert.
     */
    public void canOpenNewsstandItemNew(Context ctx, String Testata, final String productId, final String issueDate, final UserCheckIssueCallback userCheckIssueCallback) {
        if (getUsername() != null) {
            boolean needActionOnSol = "S24".equals(Testata);
            final UserProfileRequest request = new UserProfileRequest();

            request.adsIsUserToActivate(ctx, needActionOnSol, new UserProfileRequest.ADSUserToActivateCallback() {
                @Override
                public void onADSSuccess(ADSUserToActivateResponse adsUserToActivateResponse) {

                    S24Log.v("S24", "onADSSuccess");
                    if (adsUserToActivateResponse.getRes() != null && adsUserToActivateResponse.getRes().getResult() != null) {
                        String result = adsUserToActivateResponse.getRes().getResult();
                        if ((result.equals("PENDINGEMAIL") || result.equals("TOPROFILE") || result.equals("TOACTIVATE")) && adsUserToActivateResponse.getRes().getFollowURL() != null) {
                            final String followUrl = adsUserToActivateResponse.getRes().getFollowURL();
                            userCheckIssueCallback.onOpenUrl(followUrl);
                            return;
                        }
                    }

                    checkPurchaseNew(productId, issueDate, context, userCheckIssueCallback);
                }

                @Override
                public void onADSError() {
                    S24Log.v("S24", "onADSError");
                    checkPurchaseNew(productId, issueDate, context, userCheckIssueCallback);
                }
            });
        } else {
            checkPurchaseNew(productId, issueDate, context, userCheckIssueCallback);
        }
    }

    /**
     * purchased true opens the issue. Otherwise the server's error code goes to
     * onUserNotAuthorized. Both error overloads are passed straight through.
     */
    private void checkPurchase(Insert zInsert, Context ctx, final UserCheckIssueCallback userCheckIssueCallback) {
        CheckPurchaseRequest checkPurchaseRequest = new CheckPurchaseRequest(new CheckPurchaseRequest.CheckPurchaseCallback() {
            @Override
            public void onPurchased(boolean purchased, int errorCode) {
                if (purchased) {
                    userCheckIssueCallback.onOpenIssue();
                } else {
                    userCheckIssueCallback.onUserNotAuthorized(errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                userCheckIssueCallback.onError(errorCode);
            }

            @Override
            public void onError(String errorMessage) {
                userCheckIssueCallback.onError(errorMessage);
            }
        });

        // Product id and issue both come from the insert's issue object.
        checkPurchaseRequest.checkPurchase(ctx, zInsert.getIssueObj().getProductId(), zInsert.getIssueObj().getIssue());
    }

    private void checkPurchaseNew(String productId, String issueDate, Context ctx, final UserCheckIssueCallback userCheckIssueCallback) {
        CheckPurchaseRequest checkPurchaseRequest = new CheckPurchaseRequest(new CheckPurchaseRequest.CheckPurchaseCallback() {
            @Override
            public void onPurchased(boolean purchased, int errorCode) {
                if (purchased) {
                    userCheckIssueCallback.onOpenIssue();
                } else {
                    userCheckIssueCallback.onUserNotAuthorized(errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                userCheckIssueCallback.onError(errorCode);
            }

            @Override
            public void onError(String errorMessage) {
                userCheckIssueCallback.onError(errorMessage);
            }
        });

        // issueDate is passed where checkPurchase receives the issue from the Insert variant.
        checkPurchaseRequest.checkPurchase(ctx, productId, issueDate);
    }

    public interface UserCheckIssueCallback {
        void onOpenUrl(String url);

        void onOpenIssue();

        void onUserNotAuthorized(int errorCodeDigital);

        void onError(String errorMessage);

        void onError(int errorCodeDigital);
    }


    /**
     * Requires a non-empty userIdentity; a username alone does not count. Example: userIdentity ""
     * returns false, and null returns false without calling length.
     */
    public boolean isLogged() {
        return getUserIdentity() != null && getUserIdentity().length() > 0;
    }

    // *************************
    //		TAG HANDLING
    // *************************
    // add one tag to FireBase Cloud Messages
    public void addTag(Context context, String name) {
        // The tag set is read, changed and written back before the topic call, so the stored set
        // reflects the request even if the subscription itself fails.
        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(context);
        Set<String> tags = sharedPrefManager.getNotificationTags();
        // A duplicate name leaves the set unchanged, but the topic is subscribed again anyway.
        tags.add(name);
        sharedPrefManager.setNotificationTags(tags);
        FirebaseMessaging.getInstance().subscribeToTopic(name);

        // The exception is created and recorded as a non-fatal report, never thrown, so execution
        // continues normally.
        FirebaseCrashlytics.getInstance().recordException(new Exception("NOTIFICATION (User) - subscribed to topic " + name));
    }

    // remove one tag from FireBase Cloud Messages
    public void removeTag(Context context, String name) {
        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(context);
        Set<String> tags = sharedPrefManager.getNotificationTags();
        // Removing a name that is not present leaves the set unchanged, but the unsubscribe call
        // is still made.
        tags.remove(name);
        sharedPrefManager.setNotificationTags(tags);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(name);

        FirebaseCrashlytics.getInstance().recordException(new Exception("NOTIFICATION (User) - removed subscription for tag: " + name));
    }

    /**
     * Saves at once, unlike the login flows, whose values reach saveUserInfo only after a
     * successful profile load.
     */
    public void updatePassword(String password) {
        setPassword(password);
        saveUserInfo(context);
    }

    /**
     * Null until the first AdsUrlRequest success in loadAdvUrls.
     */
    public AdvApp getAdsUrls() {
        return adsUrls;
    }

    public void setAdsUrls(AdvApp advUrls) {
        this.adsUrls = advUrls;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public void setTablet(boolean tablet) {
        isTablet = tablet;
    }

    /**
     * Only the stored flag; no connectivity check is made here.
     */
    public boolean isAppOnline() {
        return appOnline;
    }

    public void setAppOnline(boolean appOnline) {
        this.appOnline = appOnline;
    }

    public boolean isReactVersion() {
        return reactVersion;
    }

    public void setReactVersion(boolean reactVersion) {
        this.reactVersion = reactVersion;
    }

    public String getReactPackagePath() {
        return reactPackagePath;
    }

    public void setReactPackagePath(String reactPackagePath) {
        this.reactPackagePath = reactPackagePath;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
