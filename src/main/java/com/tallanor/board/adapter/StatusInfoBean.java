package com.tallanor.board.adapter;

/**
 * One row of the status list: a status name and its current state.
 */
public class StatusInfoBean {

    private final String name;
    private final String status;

    public StatusInfoBean(String name, String status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
