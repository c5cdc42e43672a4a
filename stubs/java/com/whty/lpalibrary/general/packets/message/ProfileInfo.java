// Stand-in for the whty eSIM/BLE vendor SDK (not on Maven Central, device hardware): only the members the app calls; there is no device here.
package com.whty.lpalibrary.general.packets.message;

/** One eSIM profile as the LPA lists it (field names are the JSON keys of the profile list). */
public class ProfileInfo {
    private String iccid;
    private String profileNickName;
    private String profileState;
    private String serviceproviderName;
    private String profileName;
    private String iconType;
    private String icon;
    private String profileClass;
    private String notificationConfigurationInfo;
    private String profileOwner;
    private String dpProprietaryData;
    private String profilePolicyRules;
    private String isdPAid;
    private String operaMark;
    private String writeState;
    private String phoneNumber;
    private String packageName;

    public String getIccid() { return iccid; }
    public void setIccid(String iccid) { this.iccid = iccid; }
    public String getProfileNickName() { return profileNickName; }
    public void setProfileNickName(String profileNickName) { this.profileNickName = profileNickName; }
    public String getProfileState() { return profileState; }
    public void setProfileState(String profileState) { this.profileState = profileState; }
    public String getServiceproviderName() { return serviceproviderName; }
    public void setServiceproviderName(String serviceproviderName) { this.serviceproviderName = serviceproviderName; }
    public String getProfileName() { return profileName; }
    public void setProfileName(String profileName) { this.profileName = profileName; }
    public String getIconType() { return iconType; }
    public void setIconType(String iconType) { this.iconType = iconType; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getProfileClass() { return profileClass; }
    public void setProfileClass(String profileClass) { this.profileClass = profileClass; }
    public String getNotificationConfigurationInfo() { return notificationConfigurationInfo; }
    public void setNotificationConfigurationInfo(String v) { this.notificationConfigurationInfo = v; }
    public String getProfileOwner() { return profileOwner; }
    public void setProfileOwner(String profileOwner) { this.profileOwner = profileOwner; }
    public String getDpProprietaryData() { return dpProprietaryData; }
    public void setDpProprietaryData(String dpProprietaryData) { this.dpProprietaryData = dpProprietaryData; }
    public String getProfilePolicyRules() { return profilePolicyRules; }
    public void setProfilePolicyRules(String profilePolicyRules) { this.profilePolicyRules = profilePolicyRules; }
    public String getIsdPAid() { return isdPAid; }
    public void setIsdPAid(String isdPAid) { this.isdPAid = isdPAid; }
    public String getOperaMark() { return operaMark; }
    public void setOperaMark(String operaMark) { this.operaMark = operaMark; }
    public String getWriteState() { return writeState; }
    public void setWriteState(String writeState) { this.writeState = writeState; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }

    @Override
    public String toString() {
        return "ProfileInfo{iccid=" + iccid + ", profileState=" + profileState + ", profileName=" + profileName + "}";
    }
}
