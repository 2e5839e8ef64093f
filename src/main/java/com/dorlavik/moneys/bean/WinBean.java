package com.dorlavik.moneys.bean;

import java.util.List;

/**
 * Withdrawal history. Field names are bound to response keys; status 0 carries the rows, status 1
 * a message to show.
 */
public class WinBean {

    private String msg;
    /**
     * Boxed, so a reply without the key leaves it null, and unboxing it then throws.
     */
    private Integer status;
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
    }

    public static class DataDTO {
        private float amount;
        private String phone;
        private String state;
        /**
         * Named after its response key, so renaming the field breaks the binding.
         */
        private String created_at;

        public float getAmount() {
            return amount;
        }

        public String getPhone() {
            return phone;
        }

        public String getState() {
            return state;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
