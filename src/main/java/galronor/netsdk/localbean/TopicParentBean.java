/*
 * Response model for a topic detail page, plus the static call that fetches it. getDetail builds
 * id and page parameters, then adds system parameters and a token. With no listener it blocks on a
 * GET and parses the JSON into BaseResponse<TopicParentBean>; with a listener it hands the request
 * to ApiClient. The parsed object carries the topic, an item list, a count list and a record count
 * as text.
 */
package galronor.netsdk.localbean;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class TopicParentBean implements Serializable {
     /**
      * The endpoint path is appended to the base URL here. The Ad calls differ: they send every
      * request to the bare base URL and name the endpoint in an ApiName parameter.
      */
     public static final String getTopicDetailApiUrl = BaseUrl.API_BASE_URL + "/v1/frontend/topic/detail";
     /**
      *
      * @param tag  【请求的标记】
      * @param id    【专题id】
      * @param cp   【页序】
      * @param ps     【每页行数】
      * @param listener  StringCallback  可以为空【空的话默认使用同步方式】
      */
     public static BaseResponse<TopicParentBean> getDetail(Object tag, long id, int cp, int ps, final StringCallback listener)
     {
          try {
               HttpParams params = new HttpParams();

               params.put("id", id);
               params.put("cp", cp);
               params.put("ps", ps);

               ApiClient.setSystemParameters(params);

               // Token is added last, after setSystemParameters has filled params, so getToken is
               // given every parameter that will be sent except Token itself.
               params.put("Token", ApiClient.getToken(params));

               BaseResponse res = null;
               if (listener == null) {
                    Response response = ApiClient.get(tag, getTopicDetailApiUrl, params);
                    if (response != null) {
                         if (response.isSuccessful()) {
                              Type fm = new TypeToken<BaseResponse<TopicParentBean>>() {
                              }.getType();
                              res = (BaseResponse) ParseUtils.fromJson(response.body().string(), fm);

                         } else {
                              response.close();
                         }
                    }
               }
               else
               {
                    ApiClient.get(tag, getTopicDetailApiUrl, params, listener);
               }
               // On the callback path res is never assigned, so null comes back at once and the
               // result arrives only through the listener. On the blocking path, null also means
               // no response or a non-2xx status.
               return res;
          } catch (IOException e) {
               e.printStackTrace();
          }
          return null;
     }
	private List<CountBean> Count;
	private List<ItemListBean> ItemList;

	private String RecordCount;
	private TopicDetail Topic;
	public List<CountBean> getCount() {
		return Count;
	}

	public List<ItemListBean> getItemList() {
		return ItemList;
	}

	public String getRecordCount() {
		return RecordCount;
	}

	public TopicDetail getTopic() {
		return Topic;
	}

	public void setCount(List<CountBean> count) {
		Count = count;
	}

	public void setItemList(List<ItemListBean> itemList) {
		ItemList = itemList;
	}

	public void setRecordCount(String recordCount) {
		RecordCount = recordCount;
	}

	public void setTopic(TopicDetail topic) {
		Topic = topic;
	}


}
