/*
 * Wraps seven backend calls in one shared pattern. Each method fills an HttpParams with its
 * fields, all but authorize adding an ApiName, lets ApiClient add system parameters, signs the set
 * with ApiClient.getToken and adds the result as Token. With no listener the call returns a
 * Response that ParseUtils turns into a BaseResponse of the method's type; with a listener the
 * request is handed to ApiClient with that callback and the method returns null at once. A null or
 * unsuccessful Response, or an IOException, also yields null.
 */
package galronor.netsdk.localbean;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.model.AuthorizeCert;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.QuestionAnswer;

import okhttp3.Response;

public class NetUtils {
  /**
   * Posts the authorization parameters to the given url. Runs synchronously and returns
   * the parsed response when no listener is given, otherwise posts asynchronously and returns null.
   */
  public static BaseResponse<AuthorizeCert> authorize(String url,Object tag, String json,
      StringCallback listener) {
    HttpParams params = new HttpParams();
        try {
      // The whole JSON string goes in as one field named AuthorzieParameters; no ApiName is added
      // here, so the target is given only by url.
      params.put("AuthorzieParameters", json);
      ApiClient.setSystemParameters(params);
      // getToken works from params as they stand at this point, so every request field and the
      // system parameters must be put before it; Token itself is added afterwards and is not part
      // of that input.
      String sign = ApiClient.getToken(params);
      params.put("Token", sign);
      if (listener == null) {
        Response response = ApiClient.post(tag, url, params);
        // body().string() reads the whole body and closes it, so only the unsuccessful branch
        // needs an explicit close to release the connection.
        if (response != null && response.isSuccessful()) {
          return ParseUtils.fromJson(response.body().string(),
              new TypeToken<BaseResponse<AuthorizeCert>>() {
              }.getType());
        } else if (response != null) {
          response.close();
        }
      } else {
        // Async path: the outcome reaches the listener, and the method falls through to return
        // null, so callers passing a listener must not rely on the return value.
        ApiClient.post(tag, url, params, listener);
      }
    } catch (IOException e) {
      // Only IOException is caught here; it is printed and null returned, while any other
      // exception reaches the caller.
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Sends cp, ps and name, the last under the key query, by POST to the bare base url with ApiName
   * /Content/Search, and parses the data as a DataList of QuestionAnswer. With cp=1, ps=20 and
   * name "java" the params become cp=1, ps=20, query=java, ApiName, the system parameters and then
   * Token.
   */
  public static BaseResponse<DataList<QuestionAnswer>> contentSearch(Object tag, int cp, int ps,
      String name,
      StringCallback listener) {
    HttpParams params = new HttpParams();
    try {
      params.put("cp", cp);
      params.put("ps", ps);
      params.put("query", name);
      params.put("ApiName", "/Content/Search");
      ApiClient.setSystemParameters(params);
      String sign = ApiClient.getToken(params);
      params.put("Token", sign);
      if (listener == null) {
        Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
        if (response != null && response.isSuccessful()) {
          return ParseUtils.fromJson(response.body().string(),
              new TypeToken<BaseResponse<DataList<QuestionAnswer>>>() {
              }.getType());
        } else if (response != null) {
          response.close();
        }
      } else {
        ApiClient.post(tag, BaseUrl.API_BASE_URL, params, listener);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Posts eleven fields plus ApiName /v1/api/history/create to the bare base url. The TypeToken
   * names BaseResponse with no type argument, so the synchronous result is a raw BaseResponse.
   */
  public static BaseResponse create(Object tag,
      long objectId,
      String title,
      int objectType,
      String objectTypeDescription,
      int actionType,
      long organizationId,
      String process,
      String actionDescription,
      String query,
      String organizationExternalId,
      long fileId,
      StringCallback listener) {
    HttpParams params = new HttpParams();
    try {
      params.put("objectId", objectId);
      params.put("title", title);
      params.put("objectType", objectType);
      params.put("objectTypeDescription", objectTypeDescription);
      params.put("actionType", actionType);
      params.put("organizationId", organizationId);
      params.put("process", process);
      params.put("actionDescription", actionDescription);
      params.put("query", query);
      params.put("organizationExternalId", organizationExternalId);
      params.put("fileId", fileId);
      params.put("ApiName", "/v1/api/history/create");
      ApiClient.setSystemParameters(params);
      String sign = ApiClient.getToken(params);
      params.put("Token", sign);
      if (listener == null) {
        Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
        if (response != null && response.isSuccessful()) {
          return ParseUtils.fromJson(response.body().string(),
              new TypeToken<BaseResponse>() {
              }.getType());
        } else if (response != null) {
          response.close();
        }
      } else {
        ApiClient.post(tag, BaseUrl.API_BASE_URL, params, listener);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Sends orderIds as one string and the user id under the lowercase key userid; unlike
   * contentSearch and create, the url here is the base url with the /Pay/Execute path appended.
   */
  public static BaseResponse execute(Object tag, String orderIds, long userId,
      StringCallback listener) {
    HttpParams params = new HttpParams();
    try {
      params.put("orderIds", orderIds);
      params.put("userid", userId);
      params.put("ApiName", "/Pay/Execute");
      ApiClient.setSystemParameters(params);
      String sign = ApiClient.getToken(params);
      params.put("Token", sign);
      if (listener == null) {
        Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL + "/Pay/Execute", params);
        if (response != null && response.isSuccessful()) {
          return ParseUtils.fromJson(response.body().string(),
              new TypeToken<BaseResponse>() {
              }.getType());
        } else if (response != null) {
          response.close();
        }
      } else {
        ApiClient.post(tag, BaseUrl.API_BASE_URL + "/Pay/Execute", params, listener);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Uses ApiClient.get instead of post for both paths; the synchronous result wraps a String.
   */
  public static BaseResponse<String> pay(Object tag, long orderId, String payType, String returnUrl,
      StringCallback listener) {

    HttpParams params = new HttpParams();
    try {
      params.put("orderId", orderId);
      params.put("payType", payType);
      params.put("returnUrl", returnUrl);
      params.put("ApiName", "/Pay/Index");
      ApiClient.setSystemParameters(params);
      String sign = ApiClient.getToken(params);
      params.put("Token", sign);
      if (listener == null) {
        Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL + "/Pay/Index", params);
        if (response != null && response.isSuccessful()) {
          return ParseUtils.fromJson(response.body().string(),
              new TypeToken<BaseResponse<String>>() {
              }.getType());
        } else if (response != null) {
          response.close();
        }
      } else {
        ApiClient.get(tag, BaseUrl.API_BASE_URL + "/Pay/Index", params, listener);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Sends a GET, not a POST, to the base url plus /Content/Search, and parses Content items rather
   * than QuestionAnswer. Its parameter order puts ps before cp, the reverse of contentSearch, so
   * positional calls must follow each method's own signature.
   */
  public static BaseResponse<DataList<Content>> postSearch(Object tag, String query,
      int organizationId, int ps, int cp,
      StringCallback listener) {
    HttpParams params = new HttpParams();
    try {
      params.put("query", query);
      params.put("organizationId", organizationId);
      params.put("ps", ps);
      params.put("cp", cp);
      params.put("ApiName", "/Content/Search");
      ApiClient.setSystemParameters(params);
      String sign = ApiClient.getToken(params);
      params.put("Token", sign);
      if (listener == null) {
        Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL + "/Content/Search", params);
        if (response != null && response.isSuccessful()) {
          return ParseUtils.fromJson(response.body().string(),
              new TypeToken<BaseResponse<DataList<Content>>>() {
              }.getType());
        } else if (response != null) {
          response.close();
        }
      } else {
        ApiClient.get(tag, BaseUrl.API_BASE_URL + "/Content/Search", params, listener);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Posts to base url plus /File/Upload and parses the synchronous result as a DataFile; objectId,
   * description and customType travel as ordinary fields beside the file.
   */
  public static BaseResponse<DataFile> uploadFile(Object tag,
      File file,
      long objectId,
      String description,
      String customType,
      StringCallback listener) {
    HttpParams params = new HttpParams();
    try {
      // The File object itself is put into params, which OkGo's HttpParams keeps as a file entry
      // rather than a string field.
      params.put("file", file);
      params.put("objectId", objectId);
      params.put("description", description);
      params.put("customType", customType);
      params.put("ApiName", "/File/Upload");
      ApiClient.setSystemParameters(params);
      String sign = ApiClient.getToken(params);
      params.put("Token", sign);
      if (listener == null) {
        Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL + "/File/Upload", params);
        if (response != null && response.isSuccessful()) {
          return ParseUtils.fromJson(response.body().string(),
              new TypeToken<BaseResponse<DataFile>>() {
              }.getType());
        } else if (response != null) {
          response.close();
        }
      } else {
        ApiClient.post(tag, BaseUrl.API_BASE_URL + "/File/Upload", params, listener);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }
}
