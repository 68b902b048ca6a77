/*
 * Holds the state of one card read: slot, ID and its value, amount, trade number, balances, store
 * code, key and flags for the consume step. Every field has a plain getter and setter with no
 * checks, and clear returns most fields to their defaults so the object can be reused.
 */
package com.tallanor.card;

/**
 * 读卡的详细信息
 */
public class CardInfo {

    /**
     * -1 means no slot has been set, and clear restores it.
     */
    private int m_iSlotNo = -1;
    private String m_strCardId = null;
    private String m_strCardIdValue = null;
    private String m_strAmount = null;
    private String m_strTradeNo = null;

    /**
     * Balances are kept as strings and stay null until a setter fills them.
     */
    private String m_strBlance = null; //  最新的金额
    private String m_strPreConsumBlance = null; // 最原始的金额
    private String m_strStore = null; // 店面编号
    private boolean m_bIsConsuming = false; //是否需要消费的时候，
    /**
     * Set by callers once a consumption has been written; clear resets it to false together with
     * m_bIsConsuming.
     */
    private boolean m_bHasWriteConsum = false; //是否已经消费过
    private byte[] m_strKey = null; // 卡密钥

    /**
     * 是否是当前操作卡
     */
    private boolean m_bIsSelected = false;

    public String getCardId() {
        return m_strCardId;
    }

    public void setCardId(String strCardId) {
        m_strCardId = strCardId;
    }

    public String getValue() {
        return m_strCardIdValue;
    }

    public void setValue(String strValue) {
        m_strCardIdValue = strValue;
    }

    public String getAmount() {
        return m_strAmount;
    }

    public void setAmount(String strAmount) {
        m_strAmount = strAmount;
    }

    public String getTradeNo() {
        return m_strTradeNo;
    }

    public void setTradeNo(String strTradeNo) {
        m_strTradeNo = strTradeNo;
    }

    public String getBlance() {
        return m_strBlance;
    }

    public void setBlance(String strBlance) {
        m_strBlance = strBlance;
    }

    public String getStore() {
        return m_strStore;
    }

    public void setStore(String strStore) {
        m_strStore = strStore;
    }

    public String getPreConsumBlance() {
        return m_strPreConsumBlance;
    }

    public void setPreConsumBlance(String strPreConsumBlance) {
        m_strPreConsumBlance = strPreConsumBlance;
    }

    public byte[] getKey() {
        return m_strKey;
    }

    public void setKey(byte[] strKey) {
        // The array reference itself is stored, so later changes to the caller's array show
        // through getKey.
        m_strKey = strKey;
    }

    public int getSlotNo() {
        return m_iSlotNo;
    }

    public void setSlotNo(int iSlotNo) {
        m_iSlotNo = iSlotNo;
    }

    public boolean isSelected() {
        return m_bIsSelected;
    }

    public void setSelected(boolean bSelected) {
        m_bIsSelected = bSelected;
    }

    public boolean isConsuming() {
        return m_bIsConsuming;
    }

    public void setConsuming(boolean bConsuming) {
        m_bIsConsuming = bConsuming;
    }

    public boolean isHasWriteConsum() {
        return m_bHasWriteConsum;
    }

    public void setHasWriteConsum(boolean bHasWriteConsum) {
        m_bHasWriteConsum = bHasWriteConsum;
    }

    /**
     * Resets every field except m_strStore and m_bIsSelected, which keep their values; e.g. a card
     * marked selected is still selected after clear.
     */
    public void clear() {
        m_iSlotNo = -1;
        m_strCardId = null;
        m_strCardIdValue = null;
        m_strAmount = null;
        m_strTradeNo = null;
        m_strBlance = null; //  最新的金额
        m_strPreConsumBlance = null; // 最原始的金额
        m_strKey = null; // 卡密钥
        m_bIsConsuming = false;
        m_bHasWriteConsum = false;
    }
}
