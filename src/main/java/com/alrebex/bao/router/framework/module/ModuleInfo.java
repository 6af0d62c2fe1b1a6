/*
 * Mutable value object that describes one module by name, package, integer priority and delegate
 * name. Its fields are public and also reachable through getters and setters.
 */
package com.alrebex.bao.router.framework.module;

import androidx.annotation.NonNull;

public class ModuleInfo {
    /** module's name */
    public String moduleName;

    /** module's package name */
    public String packageName;

    /** module's priority */
    public int priority;

    /** name of module's IModuleDelegate */
    public String delegateName;


    public ModuleInfo() {
    }

    /**
     * Arguments are taken as name, priority, package, delegate, which is not the field declaration
     * order, so callers must pass the priority second.
     */
    public ModuleInfo(String moduleName, int priority, String packageName, String delegateName) {
        this.moduleName = moduleName;
        this.priority = priority;
        this.packageName = packageName;
        this.delegateName = delegateName;
    }

    public String getDelegateName() {
        return delegateName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * ModuleManager sorts both of its lists by this value in ascending order, so a smaller
     * priority places a module earlier.
     */
    public int getPriority() {
        return priority;
    }

    public void setDelegateName(String delegateName) {
        this.delegateName = delegateName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @NonNull
    @Override
    public String toString() {
        // Fields that are null print as the word null instead of throwing, because string
        // concatenation converts them that way.
        return "ModuleName = " + moduleName + ", PackageName = " + packageName + ", Priority = " + priority + ", DelegateName = " + delegateName;
    }
}
