/*
 * Carries a name, a number and a value as strings. The getters never return null: name and number
 * fall back to an empty string.
 */
package com.tallanor.board.fragment.coffee.aline;

public class AlineBean {

    String AlineNameString;
    String AlineNumber;
    String AlineValue;

    public String getAlineNameString() {
        return AlineNameString!=null?AlineNameString:"";
    }

    public void setAlineNameString(String alineNameString) {
        AlineNameString = alineNameString;
    }

    public String getAlineNumber() {
        return null!= AlineNumber?AlineNumber:"";
    }

    public void setAlineNumber(String alineNumber) {
        AlineNumber = alineNumber;
    }

    public String getAlineValue() {
        // An unset value reads as "5", not as empty.
        return null != AlineValue ? AlineValue : "5";
    }

    public void setAlineValue(String alineValue) {
        AlineValue = alineValue;
    }
}
