/*
 * A serializable pair of device counts, total and in use, both starting at 0 and changed only
 * through their setters; no check ties the used count to the total.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class OrganizationCount implements Serializable {

    /**
    * 总设备量
    */
    private int DeviceCount = 0;
    /**
    * 使用设备量
    */
    private int UseDeviceCount = 0;

    public void setDeviceCount(int DeviceCount) {
        this.DeviceCount = DeviceCount;
    }
    public int getDeviceCount() {
        return DeviceCount;
    }

    public void setUseDeviceCount(int UseDeviceCount) {
        this.UseDeviceCount = UseDeviceCount;
    }
    public int getUseDeviceCount() {
        return UseDeviceCount;
    }

}
