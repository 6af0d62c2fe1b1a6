/*
 * Holds one province as a name and an id, with equality over both fields and a toString that
 * quotes each field.
 */
package com.alrebex.bao.calreria.city;

import androidx.annotation.Nullable;

/**
 * Description：  省份数据实体类
 */

public class ProvinceData {
    public String provinceName;
    public String provinceId;

    public ProvinceData(String provinceName, String provinceId) {
        this.provinceName = provinceName;
        this.provinceId = provinceId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof also accepts subclasses, and it turns a null argument into false before the
        // cast below.
        if (!(obj instanceof ProvinceData)) {
            return false;
        }
        ProvinceData otherItem = (ProvinceData) obj;
        // Both fields of this object must be non-null, because equals is called on them directly.
        // The other object's fields may be null, and they then compare unequal.
        return provinceId.equals(otherItem.provinceId) && provinceName.equals(otherItem.provinceName);
    }


    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public String toString() {
        return "ProvinceData{" +
                "provinceName=" + "'" + provinceName + '\'' +
                ", provinceId=" + "'" + provinceId + '\'' +
                '}';
    }


}
