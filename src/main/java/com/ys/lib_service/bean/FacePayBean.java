/*
 * Plain data holder for a payment request, handed to IVendApiListener.startPay. Most values are
 * strings, including the amount, while slot_no is an int. For a cart sale, Car is set and list
 * holds one carBean per slot with its price and count. There is no validation, so any field may be
 * null or zero until its setter is called.
 */
package com.ys.lib_service.bean;

import java.util.List;

public class FacePayBean {


    /**
     * doctorCode  医生员工号
     * payDisCoountEnd 是否结算
     * auth_code : 412427927648589960
     * machine_id : 142
     * total_amount : 2000
     * slot_no : 16
     * terminal_params : {"callback_url": "http://test.com"}
     * <p>
     * Car 是否车厘子
     * list [{"slot": 1,"price": 1000,"count": 2},{"slot": 2,"price": 1000,"count": 2}]
     */

    String auth_code;
    String machine_id;
    String doctorCode;
    /**
     * Stored as text, for example "2000", and never parsed here.
     */
    String total_amount;
    int slot_no;
    /**
     * JSON carried as a plain string; callers must parse it themselves.
     */
    String terminal_params;
    /**
     * Capitalised field; its accessors are isCar and setCar.
     */
    boolean Car;
    boolean payDisCoountEnd;
    /**
     * Cart lines, only meaningful when Car is set; this stays null until setList is called.
     */
    List<carBean> list;

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public boolean isPayDisCoountEnd() {
        return payDisCoountEnd;
    }

    public void setPayDisCoountEnd(boolean payDisCoountEnd) {
        this.payDisCoountEnd = payDisCoountEnd;
    }

    public boolean isCar() {
        return Car;
    }

    public void setCar(boolean car) {
        Car = car;
    }

    public List<carBean> getList() {
        return list;
    }

    public void setList(List<carBean> list) {
        this.list = list;
    }


    /**
     * Leaves every field at its Java default: null, 0 or false.
     */
    public FacePayBean() {
    }

    public String getTerminal_params() {
        return terminal_params;
    }

    public void setTerminal_params(String terminal_params) {
        this.terminal_params = terminal_params;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public int getSlot_no() {
        return slot_no;
    }

    public void setSlot_no(int slot_no) {
        this.slot_no = slot_no;
    }

    /**
     * One cart line: slot number, price as a string and item count. The fields are public and also
     * have accessors, so either can be used.
     */
    public static class carBean {
        /**
         * slot : 1
         * price : 1000
         * count : 2
         */

        public int slot;
        public String price;
        public int count;

        public int getSlot() {
            return slot;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public String toString() {
            return "carBean{" +
                    "slot=" + slot +
                    ", price='" + price + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Nests each cart line through carBean.toString, and prints "null" when no list was set.
     */
    @Override
    public String toString() {
        return "FacePayBean{" +
                "auth_code='" + auth_code + '\'' +
                ", machine_id='" + machine_id + '\'' +
                ", doctorCode='" + doctorCode + '\'' +
                ", total_amount='" + total_amount + '\'' +
                ", slot_no=" + slot_no +
                ", terminal_params='" + terminal_params + '\'' +
                ", Car=" + Car +
                ", payDisCoountEnd=" + payDisCoountEnd +
                ", list=" + list +
                '}';
    }
}
