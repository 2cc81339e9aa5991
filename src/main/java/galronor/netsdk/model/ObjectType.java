/*
 * Defines int codes for kinds of content objects. Every code except AskType also gets a Chinese
 * display label and a combined number-dash-label string. The class doubles as a small bean (id,
 * type, label, group name, count) that server replies are parsed into. Three static requests fetch
 * lists of these beans from full URLs built on the base URL, without an ApiName parameter. Without
 * a callback each blocks and returns a BaseResponse wrapping an ArrayList; with one it returns
 * null at once.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

public class ObjectType implements Serializable {
    /**
     * Codes are plain ints rather than an enum, so any int can be passed where a code is expected
     * and nothing in this class checks that a value is one of these.
     */
    public static final int ExplicitWordType = 101;
    public static final int ChapterType = 102;
    public static final int StandardType = 103;
    public static final int BookType = 104;
    public static final int ThesisType = 105;
    public static final int ElecCircuitPackType = 106;
    public static final int VideoType = 107;
    public static final int SubjectType = 108;
    public static final int CourseType = 109;
    public static final int AudioType = 156;
    public static final int ImageType = 111;
    public static final int MagazineType = 112;
    public static final int TestQuestionType = 113;
    public static final int TestPaperType = 114;
    public static final int InternetofThingsType = 115;
    public static final int InternetplusType = 116;
    public static final int CourseWareType = 117;
    public static final int ElectronicTeachCaseType = 118;
    public static final int AnimationType = 119;
    public static final int ExperimentType = 120;
    public static final int CaseType = 121;
    public static final int TestQuestionsType = 122;
    public static final int CustomPackageType = 123;
    public static final int CatalogType = 124;
    public static final int KnowledgeItemType = 125;
    public static final int CompressedPacketType = 126;
    public static final int CategoryType = 127;
    public static final int PDFType = 128;
    public static final int QuestionsType = 129;
    public static final int PaperBookType = 131;
    public static final int EbookType = 132;
    public static final int RecordBookType = 133;
    /**
     * SchoolType and OrganizationType sit in a separate 2xx range. AskType, at 333, has no label
     * or combined string below.
     */
    public static final int SchoolType = 201;
    public static final int OrganizationType = 202;
    public static final int AskType = 333;

    /**
     * Display labels. Each one pairs with the code that shares its name prefix, and none of them
     * is used by the requests in this class.
     */
    public static final String ExplicitWordTypeDescription = "知识元";
    public static final String ChapterTypeDescription = "章节";
    public static final String StandardTypeDescription = "电路标准";
    public static final String BookTypeDescription = "图书";
    public static final String ThesisTypeDescription = "论文";
    public static final String ElecCircuitPackTypeDescription = "电子电路包";
    public static final String VideoTypeDescription = "视频";
    public static final String SubjectTypeDescription = "专题";
    public static final String CourseTypeDescription = "课程";
    public static final String AudioTypeDescription = "音频";
    public static final String ImageTypeDescription = "图片";
    public static final String MagazineTypeDescription = "期刊";
    public static final String TestQuestionTypeDescription = "试题";
    public static final String TestPaperTypeDescription = "试卷";
    public static final String InternetofThingsTypeDescription = "物联网";
    public static final String InternetplusTypeDescription = "互联网+";
    public static final String CourseWareTypeDescription = "教学课件";
    public static final String ElectronicTeachCaseTypeDescription = "电子教案";
    public static final String AnimationTypeDescription = "动画";
    public static final String ExperimentTypeDescription = "实验";
    public static final String CaseTypeDescription = "案例";
    public static final String TestQuestionsTypeDescription = "题库";
    public static final String CustomPackageTypeDescription = "自定义内容包";
    public static final String CatalogTypeDescription = "目录";
    public static final String KnowledgeItemTypeDescription = "知识条目";
    public static final String CompressedPacketTypeDescription = "压缩包";
    public static final String CategoryTypeDescription = "分类";
    public static final String PDFTypeDescription = "PDF";
    public static final String QuestionsTypeDescription = "课程";
    public static final String PaperBookTTypeDescription = "纸质书";
    public static final String EbookTypeDescription = "电子书";
    public static final String RecordBookDescription = "录音版书";
    public static final String SchoolDescription = "院校";
    public static final String OrganizationDescription = "出版社";

    /**
     * Each combined string is a compile-time constant made by int-to-String concatenation. For
     * example, ExplicitWordType 101 plus "-" plus its label gives "101-" followed by the label.
     * Java inlines such constants into every class that reads them, so after changing a code or
     * label those classes must be recompiled to see it.
     */
    public static final String ExplicitWordTypeAndDescription = ExplicitWordType + "-" + ExplicitWordTypeDescription;
    public static final String ChapterTypeAndDescription = ChapterType + "-" + ChapterTypeDescription;
    public static final String StandardTypeAndDescription = StandardType + "-" + StandardTypeDescription;
    public static final String BookTypeAndDescription = BookType + "-" + BookTypeDescription;
    public static final String ThesisTypeAndDescription = ThesisType + "-" + ThesisTypeDescription;
    public static final String ElecCircuitPackTypeAndDescription = ElecCircuitPackType + "-" + ElecCircuitPackTypeDescription;
    public static final String SubjectTypeAndDescription = SubjectType + "-" + SubjectTypeDescription;

    public static final String CourseTypeAndDescription = 107 + "-" + CourseTypeDescription;
    public static final String VideoTypeAndDescription = 109 + "-" + VideoTypeDescription;


    public static final String AudioTypeAndDescription = 110 + "-" + AudioTypeDescription;
    public static final String ImageTypeAndDescription = ImageType + "-" + ImageTypeDescription;
    public static final String MagazineTypeAndDescription = MagazineType + "-" + MagazineTypeDescription;
    public static final String TestQuestionTypeAndDescription = TestQuestionType + "-" + TestQuestionTypeDescription;
    public static final String TestPaperTypeAndDescription = TestPaperType + "-" + TestPaperTypeDescription;
    public static final String InternetofThingsTypeAndDescription = InternetofThingsType + "-" + InternetofThingsTypeDescription;
    public static final String InternetplusTypeAndDescription = InternetplusType + "-" + InternetplusTypeDescription;
    public static final String CourseWareTypeAndDescription = CourseWareType + "-" + CourseWareTypeDescription;
    public static final String ElectronicTeachCaseTypeAndDescription = ElectronicTeachCaseType + "-" + ElectronicTeachCaseTypeDescription;
    public static final String AnimationTypeAndDescription = AnimationType + "-" + AnimationTypeDescription;
    public static final String ExperimentTypeAndDescription = ExperimentType + "-" + ExperimentTypeDescription;
    public static final String CaseTypeAndDescription = CaseType + "-" + CaseTypeDescription;
    public static final String TestQuestionsTypeAndDescription = TestQuestionsType + "-" + TestQuestionsTypeDescription;
    public static final String CustomPackageTypeAndDescription = CustomPackageType + "-" + CustomPackageTypeDescription;
    public static final String CatalogTypeAndDescription = CatalogType + "-" + CatalogTypeDescription;
    public static final String KnowledgeItemTypeAndDescription = KnowledgeItemType + "-" + KnowledgeItemTypeDescription;
    public static final String CompressedPacketTypeAndDescription = CompressedPacketType + "-" + CompressedPacketTypeDescription;
    public static final String CategoryTypeAndDescription = CategoryType + "-" + CategoryTypeDescription;
    public static final String PDFeTypeAndDescription = PDFType + "-" + PDFTypeDescription;
    public static final String QuestionsTypeAndDescription = QuestionsType + "-" + QuestionsTypeDescription;
    public static final String PaperBookTTypeAndDescription = PaperBookType + "-" + PaperBookTTypeDescription;

    public static final String EbookTypeAndDescription = EbookType + "-" + EbookTypeDescription;
    public static final String RecordBookAndDescription = RecordBookType + "-" + RecordBookDescription;
    public static final String SchoolAndDescription = SchoolType + "-" + SchoolDescription;
    public static final String OrganizationAndDescription = OrganizationType + "-" + OrganizationDescription;

    /**
     * Bean fields are filled only through the setters or by the JSON parser; until then the
     * numbers are 0 and the strings null.
     */
    private long Id;
    private String TypeDescription;
    private String GroupName;
    private int Type;
    private int Count;

    public int getCount() {
        return Count;
    }

    public String getGroupName() {
        return GroupName;
    }

    public long getId() {
        return Id;
    }

    public int getType() {
        return Type;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setTypeDescription(String typeDescription) {
        TypeDescription = typeDescription;
    }

    //获取对象类型字典
    public static final String getObjectTypesApiUrl = BaseUrl.API_BASE_URL + "/Dictionary/ObjectTypes";

    /**
     * Asks the dictionary endpoint for the object types of one product. With a null callback it
     * blocks and returns the parsed list in a BaseResponse, or null when there is no reply, the
     * status is outside 200 to 299, or an IOException occurs. With a callback the raw string goes
     * there and null is returned at once.
     */
    public static BaseResponse<ArrayList<ObjectType>> getObjectTypes(Object tag, long productId, StringCallback stringCallback) {

        try {

            HttpParams httpParams = new HttpParams();
            httpParams.put("productId", productId);
            // No Token is put after the system parameters here, so the request carries productId
            // and whatever setSystemParameters adds.
            ApiClient.setSystemParameters(httpParams);

            if (stringCallback == null) {
                // The full dictionary URL is passed, so this endpoint is chosen by path, not by an
                // ApiName value.
                okhttp3.Response response = ApiClient.get(tag, getObjectTypesApiUrl, httpParams);
                // Closing a failed response's body releases its connection; the parse step below
                // is then skipped, and the method returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {

                    String strResult = response.body().string();
                    // The nested TypeToken keeps ArrayList<ObjectType> as the data type despite
                    // erasure, so each element of the reply's list is built as an instance of this
                    // class.
                    BaseResponse<ArrayList<ObjectType>> baseResponse = ParseUtils.fromJson(strResult, new TypeToken<BaseResponse<ArrayList<ObjectType>>>() {
                    }.getType());

                    return baseResponse;
                }
            } else {
                // Asynchronous path: the request is queued with the callback, and the method falls
                // through to return null, so a null result does not by itself mean failure.
                ApiClient.get(tag, getObjectTypesApiUrl, httpParams, stringCallback);
            }
        } catch (IOException e) {
            // Errors are printed and swallowed, so callers must treat null as the only failure
            // signal.
            e.printStackTrace();
        }

        return null;
    }

    //检索参数库
    public static final String searchParametersApiUrl = BaseUrl.API_BASE_URL + "/Dictionary/SearchParameters";

    /**
     * Same flow as getObjectTypes, against the search-parameters dictionary and with no
     * caller-supplied parameters. The reply is also parsed as a list of ObjectType.
     */
    public static BaseResponse<ArrayList<ObjectType>> searchParameters(Object tag, StringCallback stringCallback) {

        try {

            HttpParams httpParams = new HttpParams();
            // Only the system parameters are sent; no Token is added for this endpoint.
            ApiClient.setSystemParameters(httpParams);

            if (stringCallback == null) {
                okhttp3.Response response = ApiClient.get(tag, searchParametersApiUrl, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {

                    String strResult = response.body().string();
                    BaseResponse<ArrayList<ObjectType>> baseResponse = ParseUtils.fromJson(strResult, new TypeToken<BaseResponse<ArrayList<ObjectType>>>() {
                    }.getType());

                    return baseResponse;
                }
            } else {
                // With a callback the result goes there, and null is returned immediately.
                ApiClient.get(tag, searchParametersApiUrl, httpParams, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    //获取资源列表
    public static final String getResourceListApiUrl = BaseUrl.API_BASE_URL + "/ObjectType/ResourceList";

    /**
     * Fetches the resource list from the ObjectType path. It is the only request in this class
     * that adds a Token, and its reply is parsed as a list of ObjectType.
     */
    public static BaseResponse<ArrayList<ObjectType>> getResourceList(Object tag, StringCallback stringCallback) {

        try {

            HttpParams httpParams = new HttpParams();
            ApiClient.setSystemParameters(httpParams);

            // getToken receives the parameters after setSystemParameters has run, so a parameter
            // put after this line would not be in the set it was given.
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (stringCallback == null) {
                okhttp3.Response response = ApiClient.get(tag, getResourceListApiUrl, httpParams);
                // A failed status closes the body and leads to null; a successful one is read once
                // through string().
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {

                    String strResult = response.body().string();
                    BaseResponse<ArrayList<ObjectType>> baseResponse = ParseUtils.fromJson(strResult, new TypeToken<BaseResponse<ArrayList<ObjectType>>>() {
                    }.getType());

                    return baseResponse;
                }
            } else {
                ApiClient.get(tag, getResourceListApiUrl, httpParams, stringCallback);
            }
        } catch (IOException e) {
            // An IOException from the blocking call or from reading the body is printed, and null
            // is returned.
            e.printStackTrace();
        }

        return null;
    }

}
