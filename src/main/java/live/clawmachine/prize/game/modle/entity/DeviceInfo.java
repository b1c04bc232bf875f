/*
 * Collects 22 device, app, network and locale values, every one a String, with one getter and one
 * setter per field and no other logic. No constructor sets anything, so each value is null until
 * its setter is called. Numeric-looking values such as os_api and version_code are Strings too, so
 * callers must convert them before comparing; compared as Strings, "10" sorts before "9".
 */
package live.clawmachine.prize.game.modle.entity;

public class DeviceInfo {

    private String android_id;
    private String app_version;
    private String channel;
    private String country;
    private String device_brand;
    private String device_model;
    private String device_type;
    /**
     * iccid, imei and imsi are SIM and handset identifiers kept as given; nothing here checks
     * their format or length.
     */
    private String iccid;
    /**
     * The only field with a capital first letter; its accessors are still getIdfa and setIdfa, but
     * anything that goes by field names rather than accessors sees Idfa, not idfa.
     */
    private String Idfa;
    private String imei;
    private String imsi;
    private String language;
    private String mc;
    private String network;
    private String openudid;
    private String operator;
    /**
     * A String, not an int, like version_code below.
     */
    private String os_api;
    private String os_version;
    private String resolution;
    private String timezone;
    private String udid;
    private String version_code;

    public String getAndroid_id() {
        return android_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getIccid() {
        return iccid;
    }

    public String getIdfa() {
        return Idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getLanguage() {
        return language;
    }

    public String getMc() {
        return mc;
    }

    public String getNetwork() {
        return network;
    }

    public String getOpenudid() {
        return openudid;
    }

    public String getOperator() {
        return operator;
    }

    public String getOs_api() {
        return os_api;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getResolution() {
        return resolution;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUdid() {
        return udid;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setIdfa(String idfa) {
        // Assigns without this because the parameter idfa differs from the field Idfa only in
        // case; renaming the field to idfa would make this line assign the parameter to itself and
        // leave the field null.
        Idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOpenudid(String openudid) {
        this.openudid = openudid;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOs_api(String os_api) {
        this.os_api = os_api;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
