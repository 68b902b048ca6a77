/*
 * Mutable holder for seven integer status fields and a version string, each reached through a
 * plain getter and setter with no checks or derived values. The integers start at 0, and version
 * is null until setVersion is called.
 */
package com.tallanor.drive.selfyst;

public class YstStatusBean {
    /**
     * lock_01 : 0
     * lock_02 : 0
     * door_01 : 0
     * door_02 : 0
     * lock_01_office : 0
     * lock_02_office : 0
     * power : 0
     */

    private int lock_01 = 0;
    private int lock_02 = 0;
    private int door_01 = 0;
    private int door_02 = 0;
    private int lock_01_office = 0;
    private int lock_02_office = 0;
    private int power = 0;

    private String version;

    /**
     * power shares the 0 default of the lock and door fields. The setters accept any int, so
     * callers decide the range of values.
     */
    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getLock_01() {
        return lock_01;
    }

    public void setLock_01(int lock_01) {
        this.lock_01 = lock_01;
    }

    public int getLock_02() {
        return lock_02;
    }

    public void setLock_02(int lock_02) {
        this.lock_02 = lock_02;
    }

    public int getDoor_01() {
        return door_01;
    }

    public void setDoor_01(int door_01) {
        this.door_01 = door_01;
    }

    public int getDoor_02() {
        return door_02;
    }

    public void setDoor_02(int door_02) {
        this.door_02 = door_02;
    }

    public int getLock_01_office() {
        return lock_01_office;
    }

    public void setLock_01_office(int lock_01_office) {
        this.lock_01_office = lock_01_office;
    }

    public int getLock_02_office() {
        return lock_02_office;
    }

    public void setLock_02_office(int lock_02_office) {
        this.lock_02_office = lock_02_office;
    }
}
