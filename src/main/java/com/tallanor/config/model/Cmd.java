package com.tallanor.config.model;

import java.io.Serializable;

/**
 * One element of a drive's "cmd" array in Drivers.json: a command code and its name.
 * fastjson fills it through these setters.
 */
public class Cmd implements Serializable
{

    private String cmd;

    private String name;

    public void setCmd(String cmd){
        this.cmd = cmd;
    }
    public String getCmd(){
        return this.cmd;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
}
