package com.tallanor.cpt_base.utils;

import java.util.List;

/**
 * The saved firmware/app update history: one entry per version type.
 */
public class UpdateInfoBean {

    private List<updateInfo> updateList;

    public List<updateInfo> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<updateInfo> updateList) {
        this.updateList = updateList;
    }

    public static class updateInfo {
        private int versionType;
        private String version;
        private String oldVersion;
        private int updateType;
        private String updateTime;

        public int getVersionType() {
            return versionType;
        }

        public void setVersionType(int versionType) {
            this.versionType = versionType;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setOldVersion(String oldVersion) {
            this.oldVersion = oldVersion;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
