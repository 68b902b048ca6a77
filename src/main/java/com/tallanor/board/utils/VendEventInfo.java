package com.tallanor.board.utils;

/**
 * An event handed to the vending app over LiveEventBus (serialised with Gson): its id and up to
 * eight parameters.
 */
public class VendEventInfo {

    public int m_iEventID;
    public int m_lParam1;
    public int m_lParam2;
    public int m_lParam3;
    public String m_lParam4;
    public boolean m_lParam8;

    public void SetEventID(int eventId) {
        m_iEventID = eventId;
    }

    public int GetEventID() {
        return m_iEventID;
    }
}
