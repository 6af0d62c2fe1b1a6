/*
 * Carries one ID-card recognition outcome to an OnIdCardScanListener. On failure it holds a
 * ResultCode and a message; on success it holds the raw recognized text, which card side was read,
 * the name, ID number, validity range and version string, plus the image as a Bitmap and a file
 * path. Every field is public and also has a plain getter and setter, so callers may use either;
 * only setName alters its input.
 */
package com.lanmerel.ocr.dto;

import android.graphics.Bitmap;

import com.lanmerel.ocr.interfaces.ResultCode;

import java.io.Serializable;

public class IdCardInfo implements Serializable {

    public boolean success;          //是否识别成功
    public ResultCode errCode;       //错误码
    public String errMsg;            //错误信息
    public String allInfo;           //识别返回结果
    /**
     * Read and written through isFront() and setFront(), the bean-style names for this flag.
     */
    public boolean isFront;          //是否是身份证正面
    public String name;              //姓名
    public String idNum;             //身份证号码
    public String limitDateStart;    //有效期起始时间
    public String limitDateEnd;      //有效期结束时间
    public String version;           //版本号
    public Bitmap bitmap;            //图片
    public String path;              //图片路径

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultCode getErrCode() {
        return errCode;
    }

    public void setErrCode(ResultCode errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getAllInfo() {
        return allInfo;
    }

    public void setAllInfo(String allInfo) {
        this.allInfo = allInfo;
    }

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
    }

    public String getName() {
        return name;
    }

    /**
     * Each enumeration comma 、 is replaced by an ASCII period, so "A、B" is stored as "A.B"; a null
     * name throws NullPointerException at contains.
     */
    public void setName(String name) {
        if (name.contains("、")) {
            name = name.replace("、", ".");
        }
        this.name = name;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getLimitDateStart() {
        return limitDateStart;
    }

    public void setLimitDateStart(String limitDateStart) {
        this.limitDateStart = limitDateStart;
    }

    public String getLimitDateEnd() {
        return limitDateEnd;
    }

    public void setLimitDateEnd(String limitDateEnd) {
        this.limitDateEnd = limitDateEnd;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
