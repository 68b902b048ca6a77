/*
 * Mutable record of one microwave's working state: lane index, on/off status, seconds of heating
 * left and the time in milliseconds it was last opened. Getters and setters pass values through
 * unchanged, and toString prints all four.
 */
package com.tallanor.cpt_base.bean;

public class MicroWaveWorkInfo {
    /**
     * Every field starts at -1 rather than 0, so a value never set can be told apart from a real
     * index 0 or zero seconds.
     */
    private    int index = -1;                  // 料道编号
    private    int status = -1;              //  微波开启状态
    private    int heatSeconds = -1;         // 微波剩余运行的秒数
    private    long lastOpenTimeMilliSecond = -1; //记录微波最后一次打开的时间(毫秒)


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHeatSeconds() {
        return heatSeconds;
    }

    public void setHeatSeconds(int heatSeconds) {
        this.heatSeconds = heatSeconds;
    }

    public long getLastOpenTimeMilliSecond() {
        return lastOpenTimeMilliSecond;
    }

    public void setLastOpenTimeMilliSecond(long lastOpenTimeMilliSecond) {
        this.lastOpenTimeMilliSecond = lastOpenTimeMilliSecond;
    }

    @Override
    public String toString() {
        return "MicroWaveWorkInfo{" +
                "index=" + index +
                ", status=" + status +
                ", heatSeconds=" + heatSeconds +
                ", lastOpenTimeMilliSecond=" + lastOpenTimeMilliSecond +
                '}';
    }




}
