package com.tallanor.cpt_base.bean;

/**
 * One slot of a multi-slot order (a client sends a list of these as JSON for slot -1).
 */
public class ShipSlotInfo {

    private int m_iIndex;
    private int shipSlotNo;
    private String tradeNo;
    private String payMedthod;
    private String amount;
    private boolean shiped;

    public int getM_iIndex() {
        return m_iIndex;
    }

    public int getShipSlotNo() {
        return shipSlotNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayMedthod() {
        return payMedthod;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isShiped() {
        return shiped;
    }

    public void setShiped(boolean shiped) {
        this.shiped = shiped;
    }
}
