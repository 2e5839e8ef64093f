package app.device;

/**
 * Details of this device and app install, filled by the ads SDK's buildDeviceInfo.
 */
public class DeviceDetails {
    /**
     * Plain holder with no defaults or checks: any field not filled stays null.
     */
    public String os;
    public String manufacturer;
    public String model;
    public String token;
    public String appKey;
    public String androidId;
    public String advertisingId;
}
