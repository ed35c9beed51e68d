package com.bs.doostino.app.model;

import java.util.List;

/**
 * The server settings, one key/value pair each.
 */
public class AppSettingResponse extends StatusResponse {
    private List<Result> result;

    public List<Result> getResult() {
        return this.result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * value is a Number (Gson gives Double) or a String, as the server stored it.
     */
    public static class Result {
        private String key;
        private Object value;

        public String getKey() {
            return this.key;
        }

        public Object getValue() {
            return this.value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
