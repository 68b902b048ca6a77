/*
 * Holds the settings for one box test: a name, a box number and four integer inputs. The
 * constructor gives each a starting value, and each has a plain getter and setter.
 */
package com.tallanor.board.base;

public class ShipTestBean {

    private String boxName;
    /**
     * Starts at -1 until setBoxNum is called. No setter checks ranges, so any int is accepted.
     */
    private int boxNum;
    private int waterInputNum;
    private int materialInputNum;
    private int speedInputNum;
    private int heat2Ice;

    public ShipTestBean() {
        // boxName is left null here, and getBoxName and toString treat that null differently.
        boxNum = -1;
        waterInputNum = 50;
        materialInputNum = 10;
        speedInputNum = 100;
        heat2Ice = 1;
    }

    public String getBoxName() {
        // Callers never get null: an unset or null name reads as an empty string.
        return boxName == null ? "" : boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public int getWaterInputNum() {
        return waterInputNum;
    }

    public void setWaterInputNum(int waterInputNum) {
        this.waterInputNum = waterInputNum;
    }

    public int getMaterialInputNum() {
        return materialInputNum;
    }

    public void setMaterialInputNum(int materialInputNum) {
        this.materialInputNum = materialInputNum;
    }

    public int getSpeedInputNum() {
        return speedInputNum;
    }

    public void setSpeedInputNum(int speedInputNum) {
        this.speedInputNum = speedInputNum;
    }

    public int getHeat2Ice() {
        return heat2Ice;
    }

    public void setHeat2Ice(int heat2Ice) {
        this.heat2Ice = heat2Ice;
    }

    @Override
    public String toString() {
        // Reads the field directly, so an unset name prints as null rather than the empty string
        // that getBoxName returns.
        return "com.tallanor.ShipTestBean{" +
                "boxName='" + boxName + '\'' +
                ", boxNum=" + boxNum +
                ", waterInputNum=" + waterInputNum +
                ", materialInputNum=" + materialInputNum +
                ", speedInputNum=" + speedInputNum +
                ", heat2Ice=" + heat2Ice +
                '}';
    }
}
