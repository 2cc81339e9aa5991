/*
 * Holds one user record and bundles static calls that each send one user, account or organization
 * request to the same base URL. Each request method builds a fresh HttpParams, puts its own
 * arguments and an ApiName path, lets ApiClient add system parameters, and then adds a Token
 * computed from those params. With a null callback the call blocks, and a successful body is
 * parsed into a BaseResponse; otherwise it returns null. With a callback, the same request is
 * handed to ApiClient and the method returns null at once. The instance fields and accessors carry
 * the parsed user data, with several yes/no values stored as strings and turned into booleans when
 * read.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 用户信息实体
 */
public class UserInfo implements Serializable {
    /**
     * Field names are capitalised and carry no annotations, so any mapper that works from field
     * names sees exactly these spellings; renaming one can stop its value from being filled.
     */
    private String Address;
    private int Age;
    private String Birthday;
    private String BusinessDirection;
    private String CreateTime;
    /**
     * A plain string-to-string map; nothing in this class reads its keys, and the accessors hand
     * the map itself in and out.
     */
    private HashMap<String, String> Data;
    private String DepartmentName;
    private String Education;
    private String Email;
    private HashMap<String, String> ExtendData;
    private String ExternalId;
    private String Grade;
    /**
     * Numeric user id; detail sends an id only when it is above zero, so an unset value of 0 is
     * left out of that request.
     */
    private long Id;
    private String InitialPassword;
    /**
     * Kept as the raw string; getIsCheckIn converts it through ParseUtils.getBoolean on each read,
     * while setIsCheckIn stores whatever string it is given.
     */
    private String IsCheckIn;
    private String IsDeleted;
    private String IsSynchronized;
    private String IsUnified;
    private String LandlineNumber;
    private String LastLoginIp;
    private String LastLoginTime;
    private int LoginTimes;
    private String MobileNumber;
    private String Name;
    private String NickName;
    /**
     * The field shares its type's name; Java resolves the name by context, so type positions such
     * as the getter's return type still mean the Organization class.
     */
    private Organization Organization;
    private long OrganizationId;
    private String OrganizationTitle;
    private String Password;
    /**
     * Maps a string key to a list of Category entries; the misspelt name is used as it stands by
     * its getter and setter.
     */
    private HashMap<String, ArrayList<Category>> PersonnalHobby;
    private String Preference;
    private long ProductId;
    private String Profession;
    private String ProfessionalField;
    private String RealName;
    private String RecommendEmail;
    private String RecommendName;
    private String RecommendPhone;
    private int RecommendReadFull;
    private String RecordCount;
    private String RegisterSource;
    private String SchoolName;
    private String SchoolYear;
    private String Secret;
    private String Sex;
    private String SocialStatus;
    private String SocialStatusNumber;
    /**
     * A byte holds only -128 to 127, while list sends state as an int; a larger value would need
     * an explicit narrowing cast to be stored here.
     */
    private byte State;
    private String SynchronizedTime;
    private String ThisLoginIp;
    private String ThisLoginTime;
    private String UserClass;
    private String UserFace;
    /**
     * create and update take userType as an int, but this field is a byte; casting a sent value of
     * 200 into it wraps to 200 - 256 = -56.
     */
    private byte UserType;
    /**
     * Raw string behind the boolean getVisible, converted on each read like the other Is-prefixed
     * flags.
     */
    private String Visible;

    /**
     * Posts account, password and validateCode under ApiName /v1/api/userinfo/back and, on the
     * blocking path, parses into the raw BaseResponse. The request and response steps here are
     * repeated by each request method below.
     */
    public static BaseResponse back(Object tag, String account, String password, String validateCode, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("account", account);
            params.put("password", password);
            params.put("validateCode", validateCode);
            params.put("ApiName", "/v1/api/userinfo/back");
            // System parameters go in before the token, so getToken receives the params with them
            // already present; moving this below the Token line would change what the token is
            // computed from.
            ApiClient.setSystemParameters(params);
            // Token is put last, so it is not among the params getToken reads; each request method
            // in this class keeps this order.
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path whose parsed result is returned; any
            // non-null callback makes the request asynchronous, and its outcome reaches only that
            // callback.
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // On a non-success status the body is closed and nothing is parsed, so control
                // falls through to return null; a caller then sees the same null as for a network
                // error.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body, and OkHttp closes it afterwards. The
                    // anonymous TypeToken subclass keeps the full generic type at runtime despite
                    // erasure; here it is the raw BaseResponse, so the parser is given no element
                    // type for any payload.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                // Asynchronous path: the callback is passed to ApiClient and nothing is parsed
                // here, so this method reaches the final return null straight away.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // An IOException from the blocking call or from reading the body is only printed, and
            // the method then returns null.
            e.printStackTrace();
        }

        // Null covers several outcomes: asynchronous dispatch, a null or unsuccessful response,
        // and a caught IOException.
        return null;
    }

    /**
     * Posts account, validateCode and uid to /v1/api/userinfo/bind. Unlike back, it parses into
     * BaseResponse<UserInfo>, so a successful reply carries a typed user payload.
     */
    public static BaseResponse<UserInfo> bind(Object tag, String account, String validateCode, String uid, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("account", account);
            params.put("validateCode", validateCode);
            params.put("uid", uid);
            params.put("ApiName", "/v1/api/userinfo/bind");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The nested generic BaseResponse<UserInfo> survives only because the
                    // anonymous subclass records it; passing BaseResponse.class instead would lose
                    // the UserInfo element type.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts newAccount and validateCode to /v1/api/userinfo/bind-email; it is identical to bindNum
     * except for the ApiName value.
     */
    public static BaseResponse bindEmail(Object tag, String newAccount, String validateCode, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("newAccount", newAccount);
            params.put("validateCode", validateCode);
            params.put("ApiName", "/v1/api/userinfo/bind-email");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same two arguments as bindEmail, sent to /v1/api/userinfo/bind-num; only the ApiName string
     * tells the two requests apart.
     */
    public static BaseResponse bindNum(Object tag, String newAccount, String validateCode, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("newAccount", newAccount);
            params.put("validateCode", validateCode);
            params.put("ApiName", "/v1/api/userinfo/bind-num");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sends validateCode and an int type to /v1/api/user/bind-organization, a user path rather
     * than userinfo, and parses into the raw BaseResponse.
     */
    public static BaseResponse bindOrganization(Object tag, String validateCode, int type, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("validateCode", validateCode);
            // type goes in as an int; callers choose its meaning, and nothing here checks its
            // range.
            params.put("type", type);
            params.put("ApiName", "/v1/api/user/bind-organization");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Despite living in UserInfo, this targets /v1/api/organization/change-pwd, sending the old
     * and new password with no validation code.
     */
    public static BaseResponse changeManagerPassword(Object tag, String oldPassword, String password, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("oldPassword", oldPassword);
            params.put("password", password);
            params.put("ApiName", "/v1/api/organization/change-pwd");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Takes the same account, password and validateCode arguments as back but sends them to
     * /v1/api/userinfo/change-pwd; swapping these two methods would send the same data to a
     * different endpoint.
     */
    public static BaseResponse changePwd(Object tag, String account, String password, String validateCode, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("account", account);
            params.put("password", password);
            params.put("validateCode", validateCode);
            params.put("ApiName", "/v1/api/userinfo/change-pwd");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sends account and a string type to /v1/api/userinfo/check using GET instead of POST, on both
     * the blocking and asynchronous paths.
     */
    public static BaseResponse check(Object tag, String account, String type, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("account", account);
            params.put("type", type);
            params.put("ApiName", "/v1/api/userinfo/check");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Uses ApiClient.get, and the asynchronous branch below does too; if the request
                // method changes, both branches must change together or the two paths will use
                // different HTTP methods.
                final Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts validateCode and an int type to /v1/api/userinfo/confirm with the same blocking or
     * callback handling as back.
     */
    public static BaseResponse confirm(Object tag, String validateCode, int type, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("validateCode", validateCode);
            params.put("type", type);
            params.put("ApiName", "/v1/api/userinfo/confirm");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts a full new-user record to /v1/api/user/create. All eighteen values are put
     * unconditionally, so null strings and zero numbers are passed on to params.put as given
     * rather than skipped.
     */
    public static BaseResponse create(Object tag, long organizationFrom, String nickName, String password, String mobileNumber, String email, String realName, String userFace, String initialPassword, String sex, int age, String profession, int userType, String education, String preference, String professionalField, String businessDirection, long productId, String socialStatus, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // organizationFrom is a long and productId below is too, while age and userType go in
            // as ints.
            params.put("organizationFrom", organizationFrom);
            params.put("nickName", nickName);
            params.put("password", password);
            params.put("mobileNumber", mobileNumber);
            params.put("email", email);
            params.put("realName", realName);
            params.put("userFace", userFace);
            params.put("initialPassword", initialPassword);
            params.put("sex", sex);
            params.put("age", age);
            params.put("profession", profession);
            params.put("userType", userType);
            params.put("education", education);
            params.put("preference", preference);
            params.put("professionalField", professionalField);
            params.put("businessDirection", businessDirection);
            params.put("productId", productId);
            params.put("socialStatus", socialStatus);
            params.put("ApiName", "/v1/api/user/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts refreshToken and account to /v1/api/userinfo/default-login and parses the reply as
     * BaseResponse<UserInfo>, so a successful result carries a typed user.
     */
    public static BaseResponse<UserInfo> defaultLogin(Object tag, String refreshToken, String account, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("refreshToken", refreshToken);
            params.put("account", account);
            params.put("ApiName", "/v1/api/userinfo/default-login");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * ids is sent as one string; this method does not split, count or check it, so any list format
     * is left to the caller and the server.
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/user/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches one user from /v1/api/user/detail with GET, typed as BaseResponse<UserInfo>.
     */
    public static BaseResponse<UserInfo> detail(Object tag, long id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The id is sent only when positive: id 42 adds id=42, while 0 or -1 sends just the
            // ApiName, system parameters and Token.
            if (id > 0) params.put("id", id);
            params.put("ApiName", "/v1/api/user/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts userExternalId, validateCode and an int type to /v1/api/user/isg-bind-organization,
     * with no id argument.
     */
    public static BaseResponse isgBindOrganization(Object tag, String userExternalId, String validateCode, int type, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("userExternalId", userExternalId);
            params.put("validateCode", validateCode);
            params.put("type", type);
            params.put("ApiName", "/v1/api/user/isg-bind-organization");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Pages through users at /v1/api/user/list with GET; cp and ps go in as ints and the reply is
     * parsed as BaseResponse<DataList<UserInfo>>.
     */
    public static BaseResponse<DataList<UserInfo>> list(Object tag, String isAdmin, int state, long productId, int cp, int ps, String keyword, String registerSource, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("isAdmin", isAdmin);
            params.put("state", state);
            params.put("productId", productId);
            params.put("cp", cp);
            params.put("ps", ps);
            // keyword and registerSource are put even when null or empty, unlike the second update
            // method, which skips empty strings.
            params.put("keyword", keyword);
            params.put("registerSource", registerSource);
            params.put("ApiName", "/v1/api/user/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Three levels of generics are recorded here, so each DataList element is
                    // parsed as a UserInfo rather than a generic map.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<UserInfo>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts credentials plus promotionCode, organizationId, a location string and a longitude and
     * latitude pair to /v1/api/userinfo/login, typed as BaseResponse<UserInfo>.
     */
    public static BaseResponse<UserInfo> login(Object tag, String account, String password, String validateCode, String type, String promotionCode, long organizationId, String location, double longitude, double latitude, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("account", account);
            params.put("password", password);
            params.put("validateCode", validateCode);
            params.put("type", type);
            params.put("promotionCode", promotionCode);
            params.put("organizationId", organizationId);
            params.put("location", location);
            // Coordinates go in as doubles, and 0.0 is sent like any other value; nothing here
            // marks a position as missing.
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("ApiName", "/v1/api/userinfo/login");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts /v1/api/device/logout with no arguments of its own, so the token is computed over the
     * ApiName and system parameters alone.
     */
    public static BaseResponse logout(Object tag, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ApiName", "/v1/api/device/logout");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sends mobile, smscode, password and confirmPassword under the /v1/cabp prefix rather than
     * /v1/api. The two passwords are not compared here; both are sent as given.
     */
    public static BaseResponse modifyPassword(Object tag, String mobile, String smscode, String password, String confirmPassword, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("smscode", smscode);
            params.put("password", password);
            params.put("confirmPassword", confirmPassword);
            params.put("ApiName", "/v1/cabp/user/modifyPassword");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts promotionCode, validateCode and account to /v1/api/userinfo/promotion-code-register,
     * typed as BaseResponse<UserInfo>.
     */
    public static BaseResponse<UserInfo> promotionCodeRegister(Object tag, String promotionCode, String validateCode, String account, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("promotionCode", promotionCode);
            params.put("validateCode", validateCode);
            params.put("account", account);
            params.put("ApiName", "/v1/api/userinfo/promotion-code-register");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts account, password, validateCode, organizationCode and promotionCode to
     * /v1/api/userinfo/reg, with the reply parsed as the raw BaseResponse.
     */
    public static BaseResponse reg(Object tag, String account, String password, String validateCode, String organizationCode, String promotionCode, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("account", account);
            params.put("password", password);
            params.put("validateCode", validateCode);
            params.put("organizationCode", organizationCode);
            params.put("promotionCode", promotionCode);
            params.put("ApiName", "/v1/api/userinfo/reg");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches /v1/api/userinfo/registerWay with GET and no arguments of its own, parsing the reply
     * as a DataList of UserInfo.
     */
    public static BaseResponse<DataList<UserInfo>> registerWay(Object tag, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ApiName", "/v1/api/userinfo/registerWay");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<UserInfo>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sends statisticType, startTime, endTime and portraitType to /v1/api/userinfo/statistic with
     * GET. The reply is typed as BaseResponse<UserInfo>, so only fields that match UserInfo are
     * filled.
     */
    public static BaseResponse<UserInfo> statistic(Object tag, int statisticType, String startTime, String endTime, String portraitType, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("statisticType", statisticType);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("portraitType", portraitType);
            params.put("ApiName", "/v1/api/userinfo/statistic");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts uid, nickname, an int platformtype, sex, headimgurl and promotionCode to
     * /v1/api/userinfo/three-login, typed as BaseResponse<UserInfo>.
     */
    public static BaseResponse<UserInfo> threeLogin(Object tag, String uid, String nickname, int platformtype, String sex, String headimgurl, String promotionCode, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("uid", uid);
            params.put("nickname", nickname);
            params.put("platformtype", platformtype);
            params.put("sex", sex);
            params.put("headimgurl", headimgurl);
            params.put("promotionCode", promotionCode);
            params.put("ApiName", "/v1/api/userinfo/three-login");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * organizationId is a String here, while login sends it as a long; the two requests therefore
     * put values of different types under the same key.
     */
    public static BaseResponse tmpBindOrganization(Object tag, String organizationId, String organizationExternalId, String location, double longitude, double latitude, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("organizationId", organizationId);
            params.put("organizationExternalId", organizationExternalId);
            params.put("location", location);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("ApiName", "/v1/api/user/tmp-bind-organization");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts a full profile edit to /v1/api/user/update. id is a String and socialStatus an int,
     * while the SocialStatus field is a String. province has no matching field in this class.
     */
    public static BaseResponse update(Object tag, String id, String password, int userType, String state, String nickName, String email, String mobileNumber, String sex, String education, String profession, String birthday, String userFace, String province, int socialStatus, String departmentName, String schoolYear, String address, String socialStatusNumber, String realName, String userClass, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("password", password);
            params.put("userType", userType);
            params.put("state", state);
            params.put("nickName", nickName);
            params.put("email", email);
            params.put("mobileNumber", mobileNumber);
            params.put("sex", sex);
            params.put("education", education);
            params.put("profession", profession);
            params.put("birthday", birthday);
            params.put("userFace", userFace);
            params.put("province", province);
            params.put("socialStatus", socialStatus);
            params.put("departmentName", departmentName);
            params.put("schoolYear", schoolYear);
            params.put("address", address);
            params.put("socialStatusNumber", socialStatusNumber);
            // These two keys are capitalised while the others in this method are lower-case; the
            // server receives exactly these spellings.
            params.put("RealName", realName);
            params.put("UserClass", userClass);
            params.put("ApiName", "/v1/api/user/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts mobileNumber and validateCode to /v1/api/oauth/update and parses into
     * BaseResponse<UserInfo>.
     */
    public static BaseResponse<UserInfo> update1(Object tag, String mobileNumber, String validateCode, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("mobileNumber", mobileNumber);
            params.put("validateCode", validateCode);
            params.put("ApiName", "/v1/api/oauth/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts one int, recommendReadFull, to /v1/api/user-config/update; it corresponds to the
     * RecommendReadFull field but does not change this object.
     */
    public static BaseResponse updateViewSet(Object tag, int recommendReadFull, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("recommendReadFull", recommendReadFull);
            params.put("ApiName", "/v1/api/user-config/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getAddress() {
        return Address;
    }

    public int getAge() {
        return Age;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getBusinessDirection() {
        return BusinessDirection;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Returns the stored map reference itself, so changes made by the caller show up in this
     * object.
     */
    public HashMap<String, String> getData() {
        return Data;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getEducation() {
        return Education;
    }

    public String getEmail() {
        return Email;
    }

    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getGrade() {
        return Grade;
    }

    public long getId() {
        return Id;
    }

    public String getInitialPassword() {
        return InitialPassword;
    }

    /**
     * Converts the stored string through ParseUtils.getBoolean on each call; the raw string has no
     * getter.
     */
    public boolean getIsCheckIn() {
        return ParseUtils.getBoolean(IsCheckIn);
    }

    /**
     * Same string-to-boolean conversion as getIsCheckIn, applied to IsDeleted.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * Converts IsSynchronized the same way, on each call.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    /**
     * Converts IsUnified the same way, on each call.
     */
    public boolean getIsUnified() {
        return ParseUtils.getBoolean(IsUnified);
    }

    public String getLandlineNumber() {
        return LandlineNumber;
    }

    public String getLastLoginIp() {
        return LastLoginIp;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public int getLoginTimes() {
        return LoginTimes;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getName() {
        return Name;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * Returns the nested Organization object as stored, or null if none was set or parsed.
     */
    public Organization getOrganization() {
        return Organization;
    }

    public long getOrganizationId() {
        return OrganizationId;
    }

    public String getOrganizationTitle() {
        return OrganizationTitle;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * Returns the stored map and its lists by reference; edits to them change this object.
     */
    public HashMap<String, ArrayList<Category>> getPersonnalHobby() {
        return PersonnalHobby;
    }

    public String getPreference() {
        return Preference;
    }

    public long getProductId() {
        return ProductId;
    }

    public String getProfession() {
        return Profession;
    }

    public String getProfessionalField() {
        return ProfessionalField;
    }

    public String getRealName() {
        return RealName;
    }

    public String getRecommendEmail() {
        return RecommendEmail;
    }

    public String getRecommendName() {
        return RecommendName;
    }

    public String getRecommendPhone() {
        return RecommendPhone;
    }

    public int getRecommendReadFull() {
        return RecommendReadFull;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getRegisterSource() {
        return RegisterSource;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getSchoolYear() {
        return SchoolYear;
    }

    public String getSecret() {
        return Secret;
    }

    public String getSex() {
        return Sex;
    }

    public String getSocialStatus() {
        return SocialStatus;
    }

    public String getSocialStatusNumber() {
        return SocialStatusNumber;
    }

    /**
     * Returned as a byte, so callers comparing it with the int state passed to list must widen it.
     */
    public byte getState() {
        return State;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getThisLoginIp() {
        return ThisLoginIp;
    }

    public String getThisLoginTime() {
        return ThisLoginTime;
    }

    public String getUserClass() {
        return UserClass;
    }

    public String getUserFace() {
        return UserFace;
    }

    /**
     * Byte-typed, unlike the int userType that create and update send.
     */
    public byte getUserType() {
        return UserType;
    }

    /**
     * Converts Visible on each read, like the other string-backed flags.
     */
    public boolean getVisible() {
        return ParseUtils.getBoolean(Visible);
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAge(int age) {
        Age = age;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setBusinessDirection(String businessDirection) {
        BusinessDirection = businessDirection;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Stores the caller's map reference, so later changes to that map show through getData.
     */
    public void setData(HashMap<String, String> data) {
        Data = data;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setExtendData(HashMap<String, String> extendData) {
        ExtendData = extendData;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setInitialPassword(String initialPassword) {
        InitialPassword = initialPassword;
    }

    /**
     * Takes the raw string while the getter returns a boolean, so the pair is not symmetric; the
     * value is only interpreted when getIsCheckIn runs.
     */
    public void setIsCheckIn(String isCheckIn) {
        IsCheckIn = isCheckIn;
    }

    /**
     * Stores the raw string behind getIsDeleted, with no conversion at set time.
     */
    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * Stores the raw string behind getIsSynchronized, with no conversion at set time.
     */
    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    /**
     * Stores the raw string behind getIsUnified, with no conversion at set time.
     */
    public void setIsUnified(String isUnified) {
        IsUnified = isUnified;
    }

    public void setLandlineNumber(String landlineNumber) {
        LandlineNumber = landlineNumber;
    }

    public void setLastLoginIp(String lastLoginIp) {
        LastLoginIp = lastLoginIp;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    public void setLoginTimes(int loginTimes) {
        LoginTimes = loginTimes;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setOrganization(Organization organization) {
        Organization = organization;
    }

    public void setOrganizationId(long organizationId) {
        OrganizationId = organizationId;
    }

    public void setOrganizationTitle(String organizationTitle) {
        OrganizationTitle = organizationTitle;
    }

    public void setPassword(String password) {
        Password = password;
    }

    /**
     * Stores the caller's map reference, shared with whatever the caller keeps.
     */
    public void setPersonnalHobby(HashMap<String, ArrayList<Category>> personnalHobby) {
        PersonnalHobby = personnalHobby;
    }

    public void setPreference(String preference) {
        Preference = preference;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public void setProfessionalField(String professionalField) {
        ProfessionalField = professionalField;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setRecommendEmail(String recommendEmail) {
        RecommendEmail = recommendEmail;
    }

    public void setRecommendName(String recommendName) {
        RecommendName = recommendName;
    }

    public void setRecommendPhone(String recommendPhone) {
        RecommendPhone = recommendPhone;
    }

    public void setRecommendReadFull(int recommendReadFull) {
        RecommendReadFull = recommendReadFull;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public void setRegisterSource(String registerSource) {
        RegisterSource = registerSource;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public void setSchoolYear(String schoolYear) {
        SchoolYear = schoolYear;
    }

    public void setSecret(String secret) {
        Secret = secret;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setSocialStatus(String socialStatus) {
        SocialStatus = socialStatus;
    }

    public void setSocialStatusNumber(String socialStatusNumber) {
        SocialStatusNumber = socialStatusNumber;
    }

    /**
     * Accepts only a byte; an int such as the state passed to list needs an explicit cast first.
     */
    public void setState(byte state) {
        State = state;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setThisLoginIp(String thisLoginIp) {
        ThisLoginIp = thisLoginIp;
    }

    public void setThisLoginTime(String thisLoginTime) {
        ThisLoginTime = thisLoginTime;
    }

    public void setUserClass(String userClass) {
        UserClass = userClass;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    /**
     * Accepts only a byte; an int userType of 200 cast here becomes -56.
     */
    public void setUserType(byte userType) {
        UserType = userType;
    }

    /**
     * Stores the raw string read by getVisible.
     */
    public void setVisible(String visible) {
        Visible = visible;
    }

    /**
     * Static request method that shares its name with the instance setter setPreference(String);
     * Java allows both because the parameter lists differ. Posts preference, userId and fields to
     * /v1/api/userinfo/set-preference.
     */
    public static BaseResponse setPreference(Object tag, String preference, long userId, String fields, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("preference", preference);
            params.put("userId", userId);
            params.put("fields", fields);
            params.put("ApiName", "/v1/api/userinfo/set-preference");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // As in the other request methods, null here means asynchronous dispatch, a failed or
        // missing response, or a caught IOException.
        return null;
    }

    /**
     * A second update overload that posts to the same /v1/api/user/update path but sends only
     * these recommendation and status values. Note that the argument order lists email before
     * phone.
     */
    public static BaseResponse update(Object tag, String socialStatusNumber, String recommendName,
                                      String recommendEmail, String recommendPhone,StringCallback callback)
    {
        try {
            HttpParams params = new HttpParams();
            // Only the exact empty string is skipped; null is not equal to "", so a null argument
            // still reaches params.put. For example, ("", "x", "", null, cb) puts RecommendName
            // and RecommendPhone but neither SocialStatusNumber nor RecommendEmail.
            if(!"".equals(socialStatusNumber))
                params.put("SocialStatusNumber", socialStatusNumber);
            if(!"".equals(recommendName))
                params.put("RecommendName",recommendName);
            // Phone is put before email, the reverse of the parameter order; the keys are
            // distinct, so only their insertion order differs.
            if(!"".equals(recommendPhone))
                params.put("RecommendPhone",recommendPhone);
            if(!"".equals(recommendEmail))
                params.put("RecommendEmail",recommendEmail);
            // The ApiName matches the long update method, so the two overloads reach the same
            // endpoint with different key sets and key capitalisation.
            params.put("ApiName", "/v1/api/user/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                final Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                // Asynchronous branch: the request goes out with whichever optional keys survived
                // the empty-string checks, and the method returns null below.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null for asynchronous calls, for unsuccessful or missing responses, and after a
        // printed IOException.
        return null;
    }
}
