/*
 * Holds one set of test settings as a mutable bean: a box name and number, water, material and
 * speed amounts, and a heat2Ice value. Defaults are -1 for the box number and 50, 10, 100 and 1
 * for the others.
 */
package com.tallanor;

public class ShipTestBean {
    private String boxName;
    /**
     * Stays -1 until setBoxNum is called.
     */
    private int boxNum = -1;
    private int waterInputNum = 50;
    private int materialInputNum = 10;
    private int speedInputNum = 100;
    private int heat2Ice = 1;

    public String getBoxName() {
        // A null name reads back as an empty string, but toString prints the raw field, so an
        // unset name shows there as 'null'.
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
