/*
 * Holds one agent record: a numeric id, a building id, a sort number, and image, name and phone
 * strings. Fields are public, and the getters and setters pass values through without checks.
 */
package com.alrebex.bao.basebusiness.component.modularity;

public class AgentEntity {

    public String buildId;
    /**
     * id is a primitive long, so an unset record reads 0, never null.
     */
    public long id;
    /**
     * sortNumber is kept as text, not as a number.
     */
    public String sortNumber;
    public String userImage;
    public String userName;
    public String userPhone;

    public String getBuildId() {
        return buildId;
    }

    public long getId() {
        return id;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
