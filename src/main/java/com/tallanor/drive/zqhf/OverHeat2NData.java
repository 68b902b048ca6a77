/*
 * Holds the heat-ship counters and the last heated ship time, built from stored settings and
 * serialised for the over-heat broadcast; checkOverHeat compares the running count with the
 * configured maximum.
 */
package com.tallanor.drive.zqhf;

public class OverHeat2NData {

    /**
     * Every field starts at -1, but the constructor overwrites all of them.
     */
    int ContinuHeatCount = -1;
    int ContinuHeatCountMax = -1;
    int MaxSecondsIsContinuHeat = -1;
    long LastShipWithHeatTimeMills = -1;
    int IntervalSecondsForNextShip = -1;

    public OverHeat2NData(int ContinuHeatCount, int ContinuHeatCountMax, int MaxSecondsIsContinuHeat, long LastShipWithHeatTimeMills, int IntervalSecondsForNextShip) {
        this.ContinuHeatCount = ContinuHeatCount;
        this.ContinuHeatCountMax = ContinuHeatCountMax;
        this.MaxSecondsIsContinuHeat = MaxSecondsIsContinuHeat;
        this.LastShipWithHeatTimeMills = LastShipWithHeatTimeMills;
        this.IntervalSecondsForNextShip = IntervalSecondsForNextShip;
    }

    public int getContinuHeatCount() {
        return ContinuHeatCount;
    }

    public void setContinuHeatCount(int ContinuHeatCount) {
        this.ContinuHeatCount = ContinuHeatCount;
    }

    public int getContinuHeatCountMax() {
        return ContinuHeatCountMax;
    }

    public void setContinuHeatCountMax(int ContinuHeatCountMax) {
        this.ContinuHeatCountMax = ContinuHeatCountMax;
    }

    public int getMaxSecondsIsContinuHeat() {
        return MaxSecondsIsContinuHeat;
    }

    public void setMaxSecondsIsContinuHeat(int MaxSecondsIsContinuHeat) {
        this.MaxSecondsIsContinuHeat = MaxSecondsIsContinuHeat;
    }

    public long getLastShipWithHeatTimeMills() {
        return LastShipWithHeatTimeMills;
    }

    public void setLastShipWithHeatTimeMills(long LastShipWithHeatTimeMills) {
        this.LastShipWithHeatTimeMills = LastShipWithHeatTimeMills;
    }

    public int getIntervalSecondsForNextShip() {
        return IntervalSecondsForNextShip;
    }

    public void setIntervalSecondsForNextShip(int IntervalSecondsForNextShip) {
        this.IntervalSecondsForNextShip = IntervalSecondsForNextShip;
    }

    public boolean checkOverHeat() {
        int MaxCount = getContinuHeatCountMax();
        int currCount = getContinuHeatCount();
        // A maximum of 0 or below disables the check. With max 5, a count of 5 or more is
        // over-heat and a count of 4 is not.
        if (MaxCount > 0 && currCount >= MaxCount) {//过热
            return true;
        }
        return false;
    }
}
