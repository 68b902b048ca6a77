/*
 * Holds two int command constants, 1 and 2, and nothing else.
 */
package com.tallanor.drivers.impl;

public class TcnMessageToDrivers
{
    public static final int CMD_TCN_TO_PAY_SHIP = 1;
    public static final int CMD_TCN_TO_PAY_SHIP_TEST = 2;

    public TcnMessageToDrivers()
    {
    }
}
