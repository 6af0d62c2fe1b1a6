/*
 * Pairs a garden code with a garden name through public fields and plain getters and setters, with
 * no checks on either value.
 */
package com.alrebex.bao.housedetail.domain.entity;

public class GardenInfoVo {
    public String gardenCode;
    public String gardenName;

    public String getGardenCode() {
        return gardenCode;
    }

    public String getGardenName() {
        return gardenName;
    }

    public void setGardenCode(String gardenCode) {
        this.gardenCode = gardenCode;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }
}
