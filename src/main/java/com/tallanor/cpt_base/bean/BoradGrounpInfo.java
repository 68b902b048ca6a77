/*
 * Serializable snapshot of one board: an int ID naming the board kind, temperature as text, door
 * status as an int, a version name, a driver type code and a list of sale-driver versions, each
 * pairing a version string with an int driver address. Fields are filled through setters and read
 * back through getters, and toString flattens the whole tree, nested entries included.
 */
package com.tallanor.cpt_base.bean;

import java.io.Serializable;
import java.util.List;

public class BoradGrounpInfo implements Serializable {
    private int ID; // 0温控板，1绑定锁板，2RFID板，3体检设备
    private String temp;
    private int doorStatus;
    private String VersionName;
    //驱动类型，1旧的中龙格子机，2旧的中龙货道机，3新中龙货道机，4YS格子机
    private int driverType;
    private List<saleDriverVersion> saleDriverVersionList;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getDoorStatus() {
        return doorStatus;
    }

    public void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }

    public String getVersionName() {
        return VersionName;
    }

    /**
     * Assigns the capitalised VersionName field directly; the lower-case parameter name differs
     * from it, so no this qualifier is needed.
     */
    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public List<saleDriverVersion> getSaleDriverVersionList() {
        return saleDriverVersionList;
    }

    public void setSaleDriverVersionList(List<saleDriverVersion> saleDriverVersionList) {
        this.saleDriverVersionList = saleDriverVersionList;
    }

    /**
     * Concatenating saleDriverVersionList calls the list's own toString, which in turn uses
     * saleDriverVersion.toString for each element; a null list prints as null.
     */
    @Override
    public String toString() {
        return "BoradGrounpInfo{" +
                "ID=" + ID +
                ", temp='" + temp + '\'' +
                ", doorStatus=" + doorStatus +
                ", VersionName='" + VersionName + '\'' +
                ", driverType=" + driverType +
                ", saleDriverVersionList=" + saleDriverVersionList +
                '}';
    }

    /**
     * Nested entry giving the version string of one sale driver and its driver address.
     */
    public static class saleDriverVersion implements Serializable {
        private String version;
        private int driverAddr; // 驱动地址

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getDriverAddr() {
            return driverAddr;
        }

        public void setDriverAddr(int driverAddr) {
            this.driverAddr = driverAddr;
        }

        @Override
        public String toString() {
            return "saleDriverVersion{" +
                    "version='" + version + '\'' +
                    ", driverAddr=" + driverAddr +
                    '}';
        }
    }

}
