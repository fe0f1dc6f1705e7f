/*
 * Mutable holder for a horoscope reading, filled through setters. Fields stay null until they are
 * set, and sign has a setter but no getter here.
 */
package com.melvinor.ramalan.model;

public class HoroscopeResult {

    String sign, name, date, message;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
