/*
 * Holds a message, a status, a rate, a list of id-and-title method entries and a list of float
 * nominal values. All of them are reached through plain getters and setters that perform no
 * checks.
 */
package com.dorlavik.moneys.bean;

import java.util.List;

public class MokenBean {

    private String msg;
    /**
     * Status and rate are boxed Integer rather than int, so they stay null until set, and unboxing
     * either into an int while null throws NullPointerException.
     */
    private Integer status;
    private Integer rate;
    private List<MethodsDTO> methods;
    private List<Float> nominals;

    public List<MethodsDTO> getMethods() {
        return methods;
    }

    public String getMsg() {
        return msg;
    }

    public List<Float> getNominals() {
        return nominals;
    }

    public Integer getRate() {
        return rate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setMethods(List<MethodsDTO> methods) {
        this.methods = methods;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNominals(List<Float> nominals) {
        this.nominals = nominals;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Id-and-title pair. The id is also a boxed Integer and may be null.
     */
    public static class MethodsDTO {

        private Integer id;
        private String title;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
