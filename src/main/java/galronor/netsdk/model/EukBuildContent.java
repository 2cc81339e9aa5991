/*
 * Holds one record of text fields and offers a single remote call, onShelf, that sends a set of
 * ids with a shelf flag to the server. Every field is a String with a plain getter and setter, so
 * the object carries values as text and does no checking or conversion of its own. onShelf is
 * static and shares no state with instances. It builds its request parameters, adds the system
 * parameters and then the Token, and then either blocks for the reply or hands it to a callback.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class EukBuildContent implements Serializable {
    /**
     * ID and IDCode are separate fields with separate accessors, and nothing in this class links
     * them or derives one from the other.
     */
    private String ID;
    private String IDCode;
    private String ShuMing;
    private String PrintingHouse;
    private String KaiBen;
    private String BanCi;
    private String ISBN;
    private String ZhuanYeFenLei;
    private String TuShuFenLei;
    private String JiaoCaiFenLei;
    private String zhongtufenlei;
    private String XiaoShouFenLei;
    private String ChuBanShiJian;
    private String YuZhong;
    private String DuZheDuiXiang;
    private String YeMa;
    private String ZhuZhe;
    private String FaXingFangShi;
    private String ChaYe;
    private String YinShuaSeShu;
    private String BanXing;
    /**
     * Named with a capital A because abstract is a reserved word in Java, so a lower-case field of
     * that name would not compile; its accessors are getAbstract and setAbstract.
     */
    private String Abstract;
    private String CongShuCeShu;
    private String CongShuMingCheng;
    private String ZhiBanGongSi;
    private String SheShuHao;
    private String FengMianSheJi;
    private String ZhuangZhen;
    private String FenSheBuMen;
    private String YinZhang;
    private String PeiTaoChanPing;
    private String BeiZhu;
    private String CoverFilePath;
    private String FileOriginalName;
    private String CreateDate;

    /**
     * Several fields from here down use lower-case names, and their accessors append the name
     * unchanged, as in getzishu and settransUnit, so callers must use those exact spellings.
     */
    private String ZeRenBianJi;
    private String ZeRenSheJi;
    private String PaiBanRuanJian;
    private String zishu;
    private String transUnit;
    private String ZeRenJiaoDui;

    private String chubanshe;

    private String zhuzuoleixing;
    private String dianzhibanquan;
    private String dingjia;
    private String GuanJianCi;

    public String getAbstract() {
        return Abstract;
    }

    public String getBanCi() {
        return BanCi;
    }

    public String getBanXing() {
        return BanXing;
    }

    public String getBeiZhu() {
        return BeiZhu;
    }

    public String getChaYe() {
        return ChaYe;
    }

    public String getChuBanShiJian() {
        return ChuBanShiJian;
    }

    public String getCongShuCeShu() {
        return CongShuCeShu;
    }

    public String getCongShuMingCheng() {
        return CongShuMingCheng;
    }

    public String getCoverFilePath() {
        return CoverFilePath;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getDuZheDuiXiang() {
        return DuZheDuiXiang;
    }

    public String getFaXingFangShi() {
        return FaXingFangShi;
    }

    public String getFenSheBuMen() {
        return FenSheBuMen;
    }

    public String getFengMianSheJi() {
        return FengMianSheJi;
    }

    public String getFileOriginalName() {
        return FileOriginalName;
    }

    public String getGuanJianCi() {
        return GuanJianCi;
    }

    public String getID() {
        return ID;
    }

    public String getIDCode() {
        return IDCode;
    }

    public String getISBN() {
        return ISBN;
    }

    public String getJiaoCaiFenLei() {
        return JiaoCaiFenLei;
    }

    public String getKaiBen() {
        return KaiBen;
    }

    public String getPaiBanRuanJian() {
        return PaiBanRuanJian;
    }

    public String getPeiTaoChanPing() {
        return PeiTaoChanPing;
    }

    public String getPrintingHouse() {
        return PrintingHouse;
    }

    public String getSheShuHao() {
        return SheShuHao;
    }

    public String getShuMing() {
        return ShuMing;
    }

    public String getTuShuFenLei() {
        return TuShuFenLei;
    }

    public String getXiaoShouFenLei() {
        return XiaoShouFenLei;
    }

    public String getYeMa() {
        return YeMa;
    }

    public String getYinShuaSeShu() {
        return YinShuaSeShu;
    }

    public String getYinZhang() {
        return YinZhang;
    }

    public String getYuZhong() {
        return YuZhong;
    }

    public String getZeRenBianJi() {
        return ZeRenBianJi;
    }

    public String getZeRenJiaoDui() {
        return ZeRenJiaoDui;
    }

    public String getZeRenSheJi() {
        return ZeRenSheJi;
    }

    public String getZhiBanGongSi() {
        return ZhiBanGongSi;
    }

    public String getZhuZhe() {
        return ZhuZhe;
    }

    public String getZhuanYeFenLei() {
        return ZhuanYeFenLei;
    }
    public String getchubanshe(){return  chubanshe;}

    public String getZhuangZhen() {
        return ZhuangZhen;
    }

    public String getdianzhibanquan(){return dianzhibanquan;}

    public String getdingjia(){return dingjia;}

    public String gettransUnit(){return transUnit;}

    public String getzhongtufenlei(){return zhongtufenlei;}

    public String getzhuzuoleixing(){return zhuzuoleixing;}

    public String getzishu(){return zishu;}

    public void setAbstract(String value) {
        Abstract = value;
    }

    public void setBanCi(String value) {
        BanCi = value;
    }

    public void setBanXing(String value) {
        BanXing = value;
    }

    public void setBeiZhu(String value) {
        BeiZhu = value;
    }

    public void setChaYe(String value) {
        ChaYe = value;
    }

    public void setChuBanShiJian(String value) {
        ChuBanShiJian = value;
    }

    public void setCongShuCeShu(String value) {
        CongShuCeShu = value;
    }

    public void setCongShuMingCheng(String value) {
        CongShuMingCheng = value;
    }

    public void setCoverFilePath(String value) {
        CoverFilePath = value;
    }

    public void setCreateDate(String value) {
        CreateDate = value;
    }

    public void setDuZheDuiXiang(String value) {
        DuZheDuiXiang = value;
    }

    public void setFaXingFangShi(String value) {
        FaXingFangShi = value;
    }

    public void setFenSheBuMen(String value) {
        FenSheBuMen = value;
    }

    public void setFengMianSheJi(String value) {
        FengMianSheJi = value;
    }

    public void setFileOriginalName(String value) {
        FileOriginalName = value;
    }

    public void setGuanJianCi(String value) {
        GuanJianCi = value;
    }

    public void setID(String value) {
        ID = value;
    }

    public void setIDCode(String value) {
        IDCode = value;
    }

    public void setISBN(String value) {
        ISBN = value;
    }

    public void setJiaoCaiFenLei(String value) {
        JiaoCaiFenLei = value;
    }

    public void setKaiBen(String value) {
        KaiBen = value;
    }

    public void setPaiBanRuanJian(String value) {
        PaiBanRuanJian = value;
    }

    public void setPeiTaoChanPing(String value) {
        PeiTaoChanPing = value;
    }

    public void setPrintingHouse(String value) {
        PrintingHouse = value;
    }

    public void setSheShuHao(String value) {
        SheShuHao = value;
    }

    public void setShuMing(String value) {
        ShuMing = value;
    }

    public void setTuShuFenLei(String value) {
        TuShuFenLei = value;
    }

    public void setXiaoShouFenLei(String value) {
        XiaoShouFenLei = value;
    }

    public void setYeMa(String value) {
        YeMa = value;
    }

    public void setYinShuaSeShu(String value) {
        YinShuaSeShu = value;
    }

    public void setYinZhang(String value) {
        YinZhang = value;
    }

    public void setYuZhong(String value) {
        YuZhong = value;
    }

    public void setZeRenBianJi(String value) {
        ZeRenBianJi = value;
    }

    public void setZeRenJiaoDui(String value) {
        ZeRenJiaoDui = value;
    }

    public void setZeRenSheJi(String value) {
        ZeRenSheJi = value;
    }

    public void setZhiBanGongSi(String value) {
        ZhiBanGongSi = value;
    }

    public void setZhuZhe(String value) {
        ZhuZhe = value;
    }

    public void setZhuanYeFenLei(String value) {
        ZhuanYeFenLei = value;
    }
    public void setchubanshe(String chubanshe){this.chubanshe=chubanshe;}

    public void setZhuangZhen(String value) {
        ZhuangZhen = value;
    }

    public void setdianzhibanquan(String dianzhibanquan){this.dianzhibanquan=dianzhibanquan;}

    public void setdingjia(String dingjia){this.dingjia=dingjia;}

    public void settransUnit(String transUnit){this.transUnit=transUnit;}

    public void setzhongtufenlei(String zhongtufenlei){this.zhongtufenlei=zhongtufenlei;}

    public void setzhuzuoleixing(String zhuzuoleixing){this.zhuzuoleixing=zhuzuoleixing;}

    public void setzishu(String zishu){this.zishu=zishu;}

    /**
     * Built once when the class is initialized, by appending the path to BaseUrl.API_BASE_URL;
     * because the field is final, a later change to the base value does not reach this URL.
     */
    public final static String onShelfApiUrl = BaseUrl.API_BASE_URL + "/EukBuildContent/OnShelf";
    /**
     * Marks the records named in ids as on or off the shelf according to isOnShelf. With a null
     * callback it runs the request on the calling thread and returns the parsed reply. With a
     * callback it returns null and the reply goes to callback. ids is sent as one string exactly
     * as given, with no splitting or validation here.
     */
    public static BaseResponse onShelf(Object tag, String ids, boolean isOnShelf, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The request parameters go in first so that the system parameters and then the Token
            // are computed over a set that already holds ids and isOnShelf; a parameter put after
            // the Token line would not be seen by getToken.
            params.put("ids", ids);
            params.put("isOnShelf", isOnShelf);
            ApiClient.setSystemParameters(params);//添加系统参数
            params.put("Token", ApiClient.getToken(params));//计算签名并添加

            // A null callback selects the blocking path, where ApiClient.get hands back the
            // Response itself and this method reads it before returning.
            if (callback == null) {
                Response response = ApiClient.get(tag, onShelfApiUrl, params);
                // A failed HTTP status still carries a body, and closing it releases the
                // underlying OkHttp connection. The method then falls through to return null, so
                // callers see a failed status the same way as a null response.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Reading body().string() consumes and closes the body, so the success path
                    // needs no separate close. The anonymous TypeToken subclass passes the target
                    // type BaseResponse to ParseUtils.fromJson at runtime.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                // In callback mode the reply is handed to callback and this method falls through
                // to return null, so the return value carries nothing in this mode.
                ApiClient.get(tag, onShelfApiUrl, params, callback);
            }
        } catch (IOException e) {
            // An IOException from the request or from reading the body is only printed. The caller
            // gets null, the same value as for a failed status, so the two cannot be told apart
            // from the return value.
            e.printStackTrace();
        }
        // Reached on every path except a successful blocking call: callback mode, a null Response,
        // a failed status and a caught IOException.
        return null;
    }
}
