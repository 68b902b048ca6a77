package com.tallanor.config.model;

import java.io.Serializable;

/**
 * One element of a drive's "errCodes" array in Drivers.json: an error code and its text.
 * fastjson fills it through these setters.
 */
public class ErrCodes implements Serializable
{

    private String code;

    private String msg;

    public void setCode(String code){
        this.code = code;
    }
    public String getCode(){
        return this.code;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }
    public String getMsg(){
        return this.msg;
    }
}
