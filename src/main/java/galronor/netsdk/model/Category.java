/*
 * Describes a category record that can nest child categories, and provides static calls to a
 * remote category API. Every static method follows one sequence: it fills an HttpParams with its
 * own arguments and an ApiName, lets ApiClient add the system parameters, adds a Token computed
 * from those params, then sends a GET or POST to BaseUrl.API_BASE_URL. With a null callback the
 * call blocks, and the body is parsed through ParseUtils.fromJson into the given BaseResponse
 * type. With a callback the request goes out asynchronously and the method returns null. Flag
 * fields are stored as strings, and several getters turn them into booleans.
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
 * The static methods use no instance state, so a Category object only carries data.
 */
public class Category implements Serializable {
    
    /**
     * Field names are capitalized. Under Gson's default naming, the JSON keys must match these
     * exact names, so renaming a field changes which response key fills it.
     */
    private String Aggregations;
    private String CategoryExternalId;
    private String CategoryId;
    /**
     * Child holds nested objects of this same class, so a whole tree is filled in one parse. It
     * stays null when the payload has no such key.
     */
    private ArrayList<Category> Child;
    private int ChildCount;
    /**
     * ContentCount is an int while TotalContentCount below is a String; both getters return the
     * value as stored, with no conversion.
     */
    private int ContentCount;
    private String CoverUrl;
    private String CreateTime;
    private String Description;
    private HashMap<String, String> ExtendData;
    private String ExternalId;
    private String HierarchyName;
    private String IconUrl;
    private long Id;
    /**
     * getIsDeleted, getIsEditable, getIsHasChild and getIsSynchronized convert these string flags
     * through ParseUtils.getBoolean, whereas IsFirst and IsSelect are returned as raw strings.
     */
    private String IsDeleted;
    private String IsEditable;
    private String IsFirst;
    private String IsHasChild;
    private String IsSelect;
    private String IsSynchronized;
    /**
     * Level is a byte, so it can only hold values from -128 to 127.
     */
    private byte Level;
    private int ObjectCount;
    private String ObjectExternalId;
    private String ObjectId;
    private String ObjectType;
    private ArrayList<ObjectTypeCount> ObjectTypeCount;
    private String ObjectTypeDescription;
    private String ParentExternalId;
    /**
     * ParentId and Pid are separate fields with their own getters and setters; nothing here keeps
     * them in step.
     */
    private long ParentId;
    private long Pid;
    private long Priority;
    private long ProductId;
    private int RecordCount;
    private String SynchronizedTime;
    private String Title;
    private String TopContents;
    private String TotalContentCount;
    private String Type;
    private String TypeDescription;
    private String UpdateTime;
    private long UserId;

    /**
     * The public no-argument constructor lets a JSON parser or a caller create an empty instance.
     * Numeric fields start at 0 and object fields at null.
     */
    public Category() {
    }



    /**
     * POSTs categoryStrJson, a JSON text sent unchecked as a single parameter. With no callback it
     * returns the parsed BaseResponse<Long>. It returns null on the callback path, on a null or
     * unsuccessful response, and after an IOException.
     */
    public static BaseResponse<Long> createCategory(final Object tag, final String categoryStrJson, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            // body参数
            api_params.put("categoryStrJson", categoryStrJson);
            api_params.put("ApiName", "Category/CreateCategory");
            // System parameters must be added before the token line, because getToken receives
            // this same params object and sees only what has been put into it by then.
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            // A null callback selects the blocking path that returns a parsed result. Any other
            // callback receives the response asynchronously, and this method then returns null.
            if (callback == null) {
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    // ResponseBody.string() reads the whole body and closes it, so the success
                    // path needs no separate close.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Long>>() {
                    }.getType());
                }
                // This is reached for a non-2xx response. Closing the body releases the connection
                // before the method falls through to return null.
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            // An IOException from sending the request or from reading the body lands here and is
            // only printed. The caller gets null, the same as for an unsuccessful response.
            e.printStackTrace();
        }
        // Null is also the normal result of the callback path, so a null return does not by itself
        // mean the request failed.
        return null;
    }

    /**
     * POSTs categoryId, objectId and hierarchyName. Here hierarchyName is a long, while the other
     * methods take it as a String. The result is an untyped BaseResponse.
     */
    public static BaseResponse createCategoryObject(final Object tag, final long categoryId, final long objectId, final long hierarchyName, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            // body参数
            api_params.put("categoryId", categoryId);
            api_params.put("objectId", objectId);
            api_params.put("hierarchyName", hierarchyName);
            api_params.put("ApiName", "Category/CreateCategoryObject");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    // The raw TypeToken<BaseResponse> gives the parser no element type, so any
                    // generic payload is not bound to Category.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * POSTs strExId unchanged, so its list format is whatever the caller builds. The result is
     * parsed as BaseResponse<Long>.
     */
    public static BaseResponse<Long> deleteCategoryByExIds(final Object tag, final String strExId, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            // body参数
            api_params.put("strExId", strExId);
            api_params.put("ApiName", "Category/DeleteCategoryByExIds");
            ApiClient.setSystemParameters(api_params);
            // The token is computed only after strExId and ApiName are in place, as in every other
            // method.
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Long>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * POSTs objectId, hierarchyName and the int objectType, and returns an untyped BaseResponse.
     */
    public static BaseResponse deleteCategoryObjectByObjectId(final Object tag, final long objectId, final String hierarchyName, final int objectType, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            // body参数
            api_params.put("objectId", objectId);
            api_params.put("hierarchyName", hierarchyName);
            // objectType is sent as an int here, whereas the ObjectType field on instances is a
            // String.
            api_params.put("objectType", objectType);
            api_params.put("ApiName", "Category/DeleteCategoryObjectByObjectId");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET with no arguments of its own: the request carries only ApiName, the system parameters
     * and the token.
     */
    public static BaseResponse<DataList<Category>> firstXuekeList(final Object tag, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("ApiName", "Category/FirstXuekeList");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                // Uses GET rather than POST, but passes the same HttpParams, token included, to
                // ApiClient.get.
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET with a name argument. This ApiName is path-shaped rather than in the "Category/..."
     * form, yet it is sent the same way, as a parameter to BaseUrl.API_BASE_URL.
     */
    public static BaseResponse<DataList<Category>> first_cat(final Object tag, final String name, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            // name is forwarded without validation.
            api_params.put("name", name);
            api_params.put("ApiName", "/v1/frontend/category/first-cat");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET keyed by the string hierarchyId; the result is parsed as a DataList of Category.
     */
    public static BaseResponse<DataList<Category>> getCategoriesByHierarchyId(final Object tag, final String hierarchyId, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("hierarchyId", hierarchyId);
            api_params.put("ApiName", "Category/GetCategoriesByHierarchyId");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET keyed by externalId; the result is parsed as a single BaseResponse<Category>, not as a
     * list.
     */
    public static BaseResponse<Category> getCategoryByExternalId(final Object tag, final String externalId, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("externalId", externalId);
            api_params.put("ApiName", "Category/GetCategoryByExternalId");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Category>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the ids string by POST rather than GET and returns an untyped BaseResponse, so callers
     * must read the payload themselves.
     */
    public static BaseResponse getCategoryById(final Object tag, final String ids, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            // body参数
            api_params.put("ids", ids);
            api_params.put("ApiName", "/v1/api/category/get-category-by-id");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET keyed by objectId and hierarchyName. Here objectId is a long, while
     * getObjectCategoryList takes it as a String.
     */
    public static BaseResponse<DataList<Category>> getCategoryObjectByObjectId(final Object tag, final long objectId, final String hierarchyName, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("objectId", objectId);
            api_params.put("hierarchyName", hierarchyName);
            api_params.put("ApiName", "Category/GetCategoryObjectByObjectId");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET with id, hierarchyName and grandPa, all forwarded as strings. The payload is parsed as a
     * plain ArrayList rather than a DataList.
     */
    public static BaseResponse<ArrayList<Category>> getChildList(final Object tag, final String id, final String hierarchyName, final String grandPa, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("id", id);
            api_params.put("hierarchyName", hierarchyName);
            api_params.put("grandPa", grandPa);
            api_params.put("ApiName", "/v1/api/category/get-child-list");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    // The type argument must match the shape this endpoint returns; swapping
                    // ArrayList for DataList here would change what the parser expects.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET parsed as an ArrayList. hierarchyName comes before objectId in the argument list, the
     * reverse of getCategoryObjectByObjectId.
     */
    public static BaseResponse<ArrayList<Category>> getObjectCategoryList(final Object tag, final String hierarchyName, final String objectId, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("hierarchyName", hierarchyName);
            api_params.put("objectId", objectId);
            api_params.put("ApiName", "/v1/api/category/get-object-category-list");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET with id, hierarchyName and allParentIds, each forwarded as given; the result is a
     * DataList.
     */
    public static BaseResponse<DataList<Category>> getParents(final Object tag, final String id, final String hierarchyName, final String allParentIds, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("id", id);
            api_params.put("hierarchyName", hierarchyName);
            api_params.put("allParentIds", allParentIds);
            api_params.put("ApiName", "/v1/api/category/get-parents");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET keyed only by hierarchyName, parsed as a DataList of Category.
     */
    public static BaseResponse<DataList<Category>> preference(final Object tag, final String hierarchyName, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("hierarchyName", hierarchyName);
            api_params.put("ApiName", "/v1/api/category/preference");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET with no arguments of its own, built the same way as firstXuekeList but with a different
     * ApiName.
     */
    public static BaseResponse<DataList<Category>> saleBookCategory(final Object tag, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("ApiName", "Category/SaleBookCategory");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET filtered by hierarchy. The key is written "HierarchyId" with a capital H, unlike
     * "hierarchyId" in getCategoriesByHierarchyId, and the key string is sent exactly as written.
     */
    public static BaseResponse<DataList<Category>> saleBookColledgeCategory(final Object tag, final String hierarchyId, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            api_params.put("HierarchyId", hierarchyId);
            api_params.put("ApiName", "Category/SaleBookColledgeCategory");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Category>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.get(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged search sent by POST. type, skey and special go under "Type", "Skey" and "Special", and
     * the paging pair under the short keys "pg" and "ps". The result is a DataList whose entries
     * are themselves lists of Category.
     */
    public static BaseResponse<DataList<ArrayList<Category>>> searchClass(final Object tag, final String type, final String skey, final int pageIndex, final int pageSize, final int special, final StringCallback callback) {
        Response response;
        try {
            HttpParams api_params = new HttpParams();
            // body参数
            api_params.put("Type", type);
            api_params.put("Skey", skey);
            // Paging values pass through unchanged: for pageIndex 2 and pageSize 20 the request
            // carries pg=2 and ps=20. Zero or negative numbers are not rejected here.
            api_params.put("pg", pageIndex);
            api_params.put("ps", pageSize);
            api_params.put("Special", special);
            api_params.put("ApiName", "/v1/api/category/search-class");
            ApiClient.setSystemParameters(api_params);
            api_params.put("Token", ApiClient.getToken(api_params));
            if (callback == null) {
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<ArrayList<Category>>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.body().close();
                }
            } else {ApiClient.post(tag, BaseUrl.API_BASE_URL, api_params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAggregations() {
        return Aggregations;
    }

    public String getCategoryExternalId() {
        return CategoryExternalId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this instance.
     * The result is null when the list was never set.
     */
    public ArrayList<Category> getChild() {
        return Child;
    }

    public int getChildCount() {
        return ChildCount;
    }

    public int getContentCount() {
        return ContentCount;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Returns the map field directly, so edits made by the caller show up in this object.
     */
    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getHierarchyName() {
        return HierarchyName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    /**
     * Id defaults to 0 when the payload does not set it.
     */
    public long getId() {
        return Id;
    }

    /**
     * Converts the stored string through ParseUtils.getBoolean on every call, leaving the string
     * itself unchanged.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsEditable() {
        return ParseUtils.getBoolean(IsEditable);
    }

    /**
     * Unlike the converted flags, IsFirst is returned as the raw string.
     */
    public String getIsFirst() {
        return IsFirst;
    }

    public boolean getIsHasChild() {
        return ParseUtils.getBoolean(IsHasChild);
    }

    /**
     * IsSelect is likewise returned raw, without boolean conversion.
     */
    public String getIsSelect() {
        return IsSelect;
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    /**
     * Returns a byte; widening it to int keeps negative values negative.
     */
    public byte getLevel() {
        return Level;
    }

    public int getObjectCount() {
        return ObjectCount;
    }

    public String getObjectExternalId() {
        return ObjectExternalId;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public String getObjectType() {
        return ObjectType;
    }

    /**
     * Returns the list reference held by this instance, not a copy.
     */
    public ArrayList<ObjectTypeCount> getObjectTypeCount() {
        return ObjectTypeCount;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public String getParentExternalId() {
        return ParentExternalId;
    }

    public long getParentId() {
        return ParentId;
    }

    public long getPid() {
        return Pid;
    }

    public long getPriority() {
        return Priority;
    }

    public long getProductId() {
        return ProductId;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public String getTopContents() {
        return TopContents;
    }

    /**
     * TotalContentCount is a String, so a caller needing a number must parse it, unlike
     * getContentCount.
     */
    public String getTotalContentCount() {
        return TotalContentCount;
    }

    public String getType() {
        return Type;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public long getUserId() {
        return UserId;
    }

    public void setAggregations(String Aggregations) {
        this.Aggregations = Aggregations;
    }

    public void setCategoryExternalId(String CategoryExternalId) {
        this.CategoryExternalId = CategoryExternalId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    /**
     * Stores the given list reference, so later edits to that list change this category's
     * children.
     */
    public void setChild(ArrayList<Category> Child) {
        this.Child = Child;
    }

    public void setChildCount(int ChildCount) {
        this.ChildCount = ChildCount;
    }

    public void setContentCount(int ContentCount) {
        this.ContentCount = ContentCount;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setExtendData(HashMap<String, String> ExtendData) {
        this.ExtendData = ExtendData;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public void setHierarchyName(String HierarchyName) {
        this.HierarchyName = HierarchyName;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    /**
     * Takes the raw string; conversion to boolean happens only when getIsDeleted is called.
     */
    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsEditable(String IsEditable) {
        this.IsEditable = IsEditable;
    }

    public void setIsFirst(String IsFirst) {
        this.IsFirst = IsFirst;
    }

    public void setIsHasChild(String IsHasChild) {
        this.IsHasChild = IsHasChild;
    }

    public void setIsSelect(String IsSelect) {
        this.IsSelect = IsSelect;
    }

    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }

    /**
     * Takes a byte, so a caller holding an int must cast it, and the cast keeps only the low 8
     * bits: for example, (byte) 200 becomes -56.
     */
    public void setLevel(byte Level) {
        this.Level = Level;
    }

    public void setObjectCount(int ObjectCount) {
        this.ObjectCount = ObjectCount;
    }

    public void setObjectExternalId(String ObjectExternalId) {
        this.ObjectExternalId = ObjectExternalId;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public void setObjectType(String ObjectType) {
        this.ObjectType = ObjectType;
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public void setObjectTypeCount(ArrayList<ObjectTypeCount> ObjectTypeCount) {
        this.ObjectTypeCount = ObjectTypeCount;
    }

    public void setObjectTypeDescription(String ObjectTypeDescription) {
        this.ObjectTypeDescription = ObjectTypeDescription;
    }

    public void setParentExternalId(String ParentExternalId) {
        this.ParentExternalId = ParentExternalId;
    }

    public void setParentId(long ParentId) {
        this.ParentId = ParentId;
    }

    public void setPid(long Pid) {
        this.Pid = Pid;
    }

    public void setPriority(long Priority) {
        this.Priority = Priority;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTopContents(String TopContents) {
        this.TopContents = TopContents;
    }

    /**
     * Stores TotalContentCount as text, matching its String field.
     */
    public void setTotalContentCount(String TotalContentCount) {
        this.TotalContentCount = TotalContentCount;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setTypeDescription(String TypeDescription) {
        this.TypeDescription = TypeDescription;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    /**
     * UserId is a long and stays 0 until it is set here or by parsing.
     */
    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
