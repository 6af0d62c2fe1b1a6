/*
 * Holds the values sent with an update check: the app's uuid, its version number, terminal type
 * and package name. They are set through the constructor or the setters and are printed by
 * toString.
 */
package com.alrebex.lib.update.entities;

public class UpdateRequestEntity {

    /**
     * 应用的uuid
     */
    public String uuid;

    /**
     * 版本号
     */
    public String versionNumber;

    /**
     * 终端类型
     */
    public String terminalType;

    /**
     * 应用包名
     */
    public String applicationPackage;

    /**
     * Takes the four strings in the order uuid, versionNumber, terminalType, applicationPackage
     * and stores them without checks, so null or empty values are kept as given.
     */
    public UpdateRequestEntity(String uuid, String versionNumber, String terminalType, String applicationPackage) {
        this.uuid = uuid;
        this.versionNumber = versionNumber;
        this.terminalType = terminalType;
        this.applicationPackage = applicationPackage;
    }

    public String getApplicationPackage() {
        return applicationPackage;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setApplicationPackage(String applicationPackage) {
        this.applicationPackage = applicationPackage;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes; a null field prints as the word null inside
        // them, for example uuid='null'.
        return "UpdateRequestEntity{" +
                "uuid='" + uuid + '\'' +
                ", versionNumber='" + versionNumber + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", applicationPackage='" + applicationPackage + '\'' +
                '}';
    }
}
