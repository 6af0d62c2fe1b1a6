/*
 * Holds a product type with its list of TypeDtoBean options, and makes copies whose option list
 * can change without touching the original. clone copies the outer object, then rebuilds typeDto
 * with a clone of each entry.
 */
package com.alrebex.bao.manager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FilterResponseBean implements Cloneable {

    public String productType;
    public List<TypeDtoBean> typeDto;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public List<TypeDtoBean> getTypeDto() {
        return typeDto;
    }

    public void setTypeDto(List<TypeDtoBean> typeDto) {
        this.typeDto = typeDto;
    }

    /**
     * Requires typeDto to be non-null, because the for-each over a null list throws
     * NullPointerException. For example, cloning a bean with two options gives a new list holding
     * two new TypeDtoBean objects, so calling setCustomer on a copy leaves the original's flag
     * unchanged.
     */
    @NonNull
    @Override
    public FilterResponseBean clone()  {

            FilterResponseBean responseBean = null;
            try {
                responseBean = (FilterResponseBean)super.clone();
                List<TypeDtoBean> list = new ArrayList<>();
                for (TypeDtoBean typeDtoBean : responseBean.getTypeDto()){
                    list.add(typeDtoBean.clone());
                }
                responseBean.setTypeDto(list);
            }catch (CloneNotSupportedException e){
                e.printStackTrace();
            }


        return responseBean;
    }


    /**
     * One option: a value text, a numeric key and an isCustomer flag. Its clone is a
     * field-by-field copy, and since the fields are a String, an int and a boolean, the copy
     * shares nothing mutable.
     */
    public static class TypeDtoBean implements Cloneable{

        public String productValue;
        public int productKey;
       public boolean isCustomer;

        public TypeDtoBean(String productValue, int productKey, boolean isCustomer) {
            this.productValue = productValue;
            this.productKey = productKey;
            this.isCustomer = isCustomer;
        }

        public int getProductKey() {
            return productKey;
        }

        public String getProductValue() {
            return productValue;
        }

        public boolean isCustomer() {
            return isCustomer;
        }

        public void setCustomer(boolean customer) {
            isCustomer = customer;
        }

        public void setProductKey(int productKey) {
            this.productKey = productKey;
        }

        public void setProductValue(String productValue) {
            this.productValue = productValue;
        }

        @NonNull
        @Override
        public TypeDtoBean clone() throws CloneNotSupportedException {
            return (TypeDtoBean)super.clone();
        }
    }
}
