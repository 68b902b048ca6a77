package com.ys.network;

/**
 * The network state sent to the vending app (cmd 27): type 1 wifi / 9 ethernet / 0 mobile,
 * signal level 0-4, connected 0 when the background server is reachable, else -1.
 */
public class NetWorkBean {

    private int type;
    private int signal;
    private int connected;

    public NetWorkBean(int type, int signal, int connected) {
        this.type = type;
        this.signal = signal;
        this.connected = connected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }
}
