/*
 * Serializable entry for one driver: a type string plus lists of ErrCodes and Cmd objects, filled
 * through these setters when a JSON array is bound to this class.
 */
package com.tallanor.config.model;

import java.io.Serializable;
import java.util.List;

public class Dirves implements Serializable
{

    private String type;

    private List<ErrCodes> errCodes;

    private List<Cmd> cmd;

    public void setType(String type){
        this.type = type;
    }
    public String getType(){
        return this.type;
    }
    public void setErrCodes(List<ErrCodes> errCodes){
        this.errCodes = errCodes;
    }
    public List<ErrCodes> getErrCodes(){
        return this.errCodes;
    }
    public void setCmd(List<Cmd> cmd){
        this.cmd = cmd;
    }
    public List<Cmd> getCmd(){
        return this.cmd;
    }


}
