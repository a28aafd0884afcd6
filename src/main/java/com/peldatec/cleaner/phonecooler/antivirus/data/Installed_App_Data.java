/*
 * Plain holder for one entry of the process list. It keeps process and package names, a display
 * name, size and update time as ready-made strings, an icon, and a flag for the kill choice. Each
 * field has only a getter and a setter, with no checks. Unset strings and the icon stay null, and
 * flag_kill starts false.
 */
package com.peldatec.cleaner.phonecooler.antivirus.data;

import android.graphics.drawable.Drawable;

/**
 * One running process as listed by the task killer.
 */
public class Installed_App_Data {
    private String processName, packageName, appName, size, updateTime;
    private Drawable app_icon;
    private boolean flag_kill;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Drawable getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(Drawable app_icon) {
        this.app_icon = app_icon;
    }

    public boolean isFlag_kill() {
        return flag_kill;
    }

    public void setFlag_kill(boolean flag_kill) {
        this.flag_kill = flag_kill;
    }
}
