/*
 * Holds the caller's settings for a recognition run: two integer type selectors and the expected
 * name and ID number, both stored without spaces.
 */
package com.lanmerel.ocr.dto;

import java.io.Serializable;

public class RecognizeConfig implements Serializable {

    public int faceType;
    public int idType;
    public String name;    //姓名
    public String idNum;   //身份证号码

    public int getFaceType() {
        return faceType;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    /**
     * @return 姓名
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 姓名
     */
    public void setName(String name) {
        // replaceAll treats " " as a regex for the ASCII space only, so "A B" becomes "AB" while
        // tabs or full-width spaces stay; null throws NullPointerException.
        this.name = name.replaceAll(" ", "");
    }

    /**
     * @return 身份证号
     */
    public String getIdNum() {
        return idNum;
    }

    /**
     * @param idNum 身份证号
     */
    public void setIdNum(String idNum) {
        // Same stripping as setName, e.g. "1101 01" becomes "110101".
        this.idNum = idNum.replaceAll(" ", "");
    }
}
