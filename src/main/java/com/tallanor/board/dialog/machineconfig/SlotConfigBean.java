/*
 * Holds one slot's number and status for the grid. Bit-map replies set status to 0 or -1, while
 * byte-per-slot replies store raw values from 0 to 255.
 */
package com.tallanor.board.dialog.machineconfig;

public class SlotConfigBean {

    private int slotNo;

    /**
     *  0 有货
     *  -1 没货
     */
    private int slotStatus;

    public int getSlotNo() {
        return slotNo;
    }

    public void setSlotNo(int slotNo) {
        this.slotNo = slotNo;
    }

    public void setSlotStatus(int slotStatus) {
        this.slotStatus = slotStatus;
    }

    public int getSlotStatus() {
        return slotStatus;
    }
}
