/*
 * A read-only holder for a manager's name and phone. There are no setters or constructor
 * arguments, so both fields start null, and toString prints each missing one as null.
 */
package com.alrebex.bao.consumer.module.mine.bean;

/** The member's exclusive manager (name and phone) shown as a floating card on the mine tab. */
public class ManagerInfo {
    private String managerName;
    private String managerPhone;

    public String getManagerName() {
        return managerName;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    @Override
    public String toString() {
        return "ManagerInfo{managerName='" + managerName + "', managerPhone='" + managerPhone + "'}";
    }
}
