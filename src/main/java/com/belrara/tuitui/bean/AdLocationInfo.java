/*
 * Holds an ad location number and a pass code, and the pass code getter turns null into an empty
 * string.
 */
package com.belrara.tuitui.bean;

public class AdLocationInfo {
    private  int location;
    private String pass_code;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getPass_code() {
        return pass_code==null?"":pass_code;
    }

    public void setPass_code(String pass_code) {
        this.pass_code = pass_code;
    }


}
