/*
 * Holds the update answer from the server: version, force flag, install package URL, update notes,
 * and whether an update is needed. It moves between Android components as a Parcelable:
 * writeToParcel writes the fields and CREATOR rebuilds them through the Parcel constructor.
 * needUpdate starts true unless createInvalidUpdate, the boolean constructor or the setter makes
 * it false.
 */
package com.alrebex.lib.update.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * update服务端传过来的实体类
 */
public class UpdateEntity implements Parcelable {
    /**
     * 强制更新:1
     */
    public static final int FORCE_UPGRADE = 1;

    /**
     * version number
     */
    public String versionNumber;

    /**
     * 是否强制更新:1
     */
    public int isForce;

    /**
     * 安装包的路径
     */
    public String installUrl;

    /**
     * 更新说明
     */
    public String updateExplain;

    /**
     * 是否需要更新
     */
    public boolean needUpdate = true;

    /**
     * needUpdate stays true, the strings stay null and isForce stays 0.
     */
    public UpdateEntity() {
    }

    public UpdateEntity(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    /**
     * Builds a result meaning no update: needUpdate is false, the strings are null and isForce is
     * 0, so isForce() returns false.
     */
    public static UpdateEntity createInvalidUpdate() {
        return new UpdateEntity(false);
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: versionNumber, isForce,
     * installUrl, updateExplain, needUpdate.
     */
    public UpdateEntity(Parcel in) {
        this.versionNumber = in.readString();
        this.isForce = in.readInt();
        this.installUrl = in.readString();
        this.updateExplain = in.readString();
        // The boolean arrives as a byte, and any nonzero byte reads back as true.
        this.needUpdate = in.readByte() != 0;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUpdateExplain() {
        return updateExplain;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    /**
     * Only the exact value 1 counts as forced, so an isForce of 0 or 2 both give false; getIsForce
     * still returns the raw number.
     */
    public boolean isForce() {
        return this.isForce == FORCE_UPGRADE;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setUpdateExplain(String updateExplain) {
        this.updateExplain = updateExplain;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * needUpdate is written last, so a copy rebuilt from a parcel keeps its needUpdate value, even
     * one made by createInvalidUpdate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.versionNumber);
        dest.writeInt(this.isForce);
        dest.writeString(this.installUrl);
        dest.writeString(this.updateExplain);
        dest.writeByte((byte) (this.needUpdate ? 1 : 0));
    }

    public static final Creator<UpdateEntity> CREATOR = new Creator<UpdateEntity>() {
        @Override
        public UpdateEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new UpdateEntity(source);
        }

        @Override
        public UpdateEntity[] newArray(int size) {
            // Gives an array of nulls of the asked size.
            return new UpdateEntity[size];
        }
    };
}
