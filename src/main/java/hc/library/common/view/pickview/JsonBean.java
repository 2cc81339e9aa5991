package hc.library.common.view.pickview;

/**
 * 省份数据（由 JSON 解析），城市、区县列表另外传入 AddressDialog.setCityData
 */
public class JsonBean {

    private String name;

    public String getName() {
        return name;
    }
}
