/*
 * Models an authorization request: content, sale platform, organization and data file identifiers,
 * an online flag, and nested device and user records. getJson turns an instance into a JSON string
 * with Gson, and NetUtils.authorize sends such a string as a single field. The nested
 * AuthorzieDevice and AuthorzieUserInfo classes are static, so they are built on their own and
 * passed into the outer constructor.
 */
package galronor.netsdk.localbean;

import com.google.gson.Gson;

public class AuthorzieParameters {
  /**
   * Under Gson's default naming these capitalized field names become the JSON keys exactly as
   * written, so renaming any field changes the request body.
   */
  private String ContentExternalId;
  private String FromSalePlatformTitle;
  /**
   * Being a primitive, IsOnline is always written to the JSON, as false when never set, while null
   * string fields are left out because Gson skips nulls by default.
   */
  private boolean IsOnline;
    private galronor.netsdk.localbean.AuthorzieParameters.AuthorzieDevice Device;
    private galronor.netsdk.localbean.AuthorzieParameters.AuthorzieUserInfo UserInfo;
        private String OrganizationExternalId;
        private String DataFileExternalId;

        /**
         * Serializes against the declared class, so the nested Device and UserInfo objects become
         * nested JSON objects. If Gson throws, the exception is dropped and null is returned, so a
         * caller must check for null before sending the result.
         */
        public static String getJson(galronor.netsdk.localbean.AuthorzieParameters AuthorzieParameters) {
          String json=null;
          try {
           json=  new Gson().toJson(AuthorzieParameters, galronor.netsdk.localbean.AuthorzieParameters.class);
          }catch (Exception e){}
      return   json;
    }
   
    /**
     * Device and UserInfo are kept by reference, so changes made to those objects after
     * construction appear in later getJson output.
     */
    public AuthorzieParameters(String DataFileExternalId,String ContentExternalId, String FromSalePlatformTitle,
      boolean IsOnline, String OrganizationExternalId,
      AuthorzieDevice Device,
      AuthorzieUserInfo UserInfo) {
    this.ContentExternalId = ContentExternalId;
    this.FromSalePlatformTitle = FromSalePlatformTitle;
    this.IsOnline = IsOnline;
    this.Device = Device;
    this.UserInfo = UserInfo;
    this.OrganizationExternalId = OrganizationExternalId;
  }
    /**
     * Sets all seven fields, DataFileExternalId included; positions matter, since five of the
     * eight arguments are strings and swapping two of them still compiles.
     */
    public AuthorzieParameters(String DataFileExternalId, String reserved, String ContentExternalId,
      String FromSalePlatformTitle,
      boolean IsOnline, String OrganizationExternalId,
      AuthorzieDevice Device,
      AuthorzieUserInfo UserInfo) {
    this.ContentExternalId = ContentExternalId;
    this.FromSalePlatformTitle = FromSalePlatformTitle;
    this.IsOnline = IsOnline;
    this.Device = Device;
    this.UserInfo = UserInfo;
    this.OrganizationExternalId = OrganizationExternalId;
    this.DataFileExternalId = DataFileExternalId;
  }
  public String getContentExternalId() {
    return ContentExternalId;
  }

    public String getDataFileExternalId() {
        return DataFileExternalId;
    }

    public galronor.netsdk.localbean.AuthorzieParameters.AuthorzieDevice getDevice() {
    return Device;
  }

  public String getFromSalePlatformTitle() {
    return FromSalePlatformTitle;
  }

  public boolean getIsOnline() {
    return IsOnline;
  }

  public String getOrganizationExternalId() {
    return OrganizationExternalId;
  }

    public AuthorzieUserInfo getUserInfo() {
    return UserInfo;
  }

  public void setContentExternalId(String ContentExternalId) {
    this.ContentExternalId = ContentExternalId;
  }

    public void setDataFileExternalId(String dataFileExternalId) {
        DataFileExternalId = dataFileExternalId;
    }

    public void setDevice(AuthorzieDevice Device) {
    this.Device = Device;
  }

  public void setFromSalePlatformTitle(String FromSalePlatformTitle) {
    this.FromSalePlatformTitle = FromSalePlatformTitle;
  }

  public void setIsOnline(boolean IsOnline) {
    this.IsOnline = IsOnline;
  }

  public void setOrganizationExternalId(String OrganizationExternalId) {
    this.OrganizationExternalId = OrganizationExternalId;
  }

  public void setUserInfo(AuthorzieUserInfo UserInfo) {
    this.UserInfo = UserInfo;
  }

  /**
   * Device record written as the nested Device object; the constructor takes Title first, then
   * DeviceKey, DeviceToken and the int DeviceType, which differs from the field order.
   */
  public static class AuthorzieDevice {
    private String DeviceKey;
    private String DeviceToken;
    private int DeviceType;
    private String Title;

    public AuthorzieDevice(String Title, String DeviceKey, String DeviceToken,
        int DeviceType) {
      this.Title = Title;
      this.DeviceKey = DeviceKey;
      this.DeviceToken = DeviceToken;
      this.DeviceType = DeviceType;
    }

    public String getDeviceKey() {
      return DeviceKey;
    }

    public String getDeviceToken() {
      return DeviceToken;
    }

    public int getDeviceType() {
      return DeviceType;
    }

    public String getTitle() {
      return Title;
    }

    public void setDeviceKey(String DeviceKey) {
      this.DeviceKey = DeviceKey;
    }

    public void setDeviceToken(String DeviceToken) {
      this.DeviceToken = DeviceToken;
    }

    public void setDeviceType(int DeviceType) {
      this.DeviceType = DeviceType;
    }

    public void setTitle(String Title) {
      this.Title = Title;
    }
  }

  /**
   * User record written as the nested UserInfo object. Its constructor order (Age, UserFace, Sex,
   * RealName, Profession, NickName, Education, ExternalId) differs from the field order, and seven
   * arguments are strings, so a swapped pair still compiles.
   */
  public static class AuthorzieUserInfo {
    /**
     * A primitive, so it is always present in the JSON, even when 0 is passed.
     */
    private int Age;
    private String Education;
    private String ExternalId;
    private String NickName;
    private String Profession;
    private String RealName;
    private String Sex;
    private String UserFace;

    public AuthorzieUserInfo(int Age, String UserFace,
        String Sex, String RealName,
        String Profession, String NickName,
        String Education, String ExternalId) {
      this.Age = Age;
      this.UserFace = UserFace;
      this.Sex = Sex;
      this.RealName = RealName;
      this.Profession = Profession;
      this.NickName = NickName;
      this.Education = Education;
      this.ExternalId = ExternalId;
    }

    public int getAge() {
      return Age;
    }

    public String getEducation() {
      return Education;
    }

    public String getExternalId() {
      return ExternalId;
    }

    public String getNickName() {
      return NickName;
    }

    public String getProfession() {
      return Profession;
    }

    public String getRealName() {
      return RealName;
    }

    public String getSex() {
      return Sex;
    }

    public String getUserFace() {
      return UserFace;
    }

    public void setAge(int Age) {
      this.Age = Age;
    }

    public void setEducation(String Education) {
      this.Education = Education;
    }

    public void setExternalId(String ExternalId) {
      this.ExternalId = ExternalId;
    }

    public void setNickName(String NickName) {
      this.NickName = NickName;
    }

    public void setProfession(String Profession) {
      this.Profession = Profession;
    }

    public void setRealName(String RealName) {
      this.RealName = RealName;
    }

    public void setSex(String Sex) {
      this.Sex = Sex;
    }

    public void setUserFace(String UserFace) {
      this.UserFace = UserFace;
    }

  }
}
