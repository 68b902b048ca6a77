/*
 * Serializable holder for a driver configuration: a total count kept as a string and a list of
 * Dirves entries, both filled through setters.
 */
package com.tallanor.config.model;

import java.io.Serializable;
import java.util.List;

public class BaseConfigModel implements Serializable
{
    /**
     * 总数
     */
    private String totalcount;

    private List<Dirves> dirves;

    public void setTotalcount(String totalcount){
        this.totalcount = totalcount;
    }
    public String getTotalcount(){
        return this.totalcount;
    }

    public void setDirves(List<Dirves> dirves){
        this.dirves = dirves;
    }
    public List<Dirves> getDirves(){
        return this.dirves;
    }
}
