/*
 * Holds one wallet history entry as four strings: type, money, instruction and c_time. Each getter
 * turns a null field into "", so callers can bind the values to text without null checks. Only
 * type has a setter, and toString prints the raw fields, with nulls shown as "null".
 */
package com.belrara.tuitui.bean;

/**
 * A line of the wallet history.
 */
public class ParticularsInfo {

    private String type;
    private String money;
    private String instruction;
    private String c_time;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public String getInstruction() {
        return instruction == null ? "" : instruction;
    }

    public String getC_time() {
        return c_time == null ? "" : c_time;
    }

    @Override
    public String toString() {
        return "ParticularsInfo{" +
                "type='" + type + '\'' +
                ", money='" + money + '\'' +
                ", instruction='" + instruction + '\'' +
                ", c_time='" + c_time + '\'' +
                '}';
    }
}
