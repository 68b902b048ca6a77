package com.tallanor.cpt_base;

/**
 * An event posted to the screens: an event id and its parameters.
 */
public class VendEventInfo {

    private int m_iEventID;
    public int m_lParam1;
    public int m_lParam2;
    public int m_lParam3;
    public String m_lParam4;
    public boolean m_lParam8;

    public void SetEventID(int eventID) {
        m_iEventID = eventID;
    }
}
