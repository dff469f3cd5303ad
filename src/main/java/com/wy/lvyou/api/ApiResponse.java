/*
 * Generic wrapper of a success flag, a message and a list of results.
 */
package com.wy.lvyou.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server answer {"success":..,"msg":..,"results":[..]}, filled by Gson.
 */
public class ApiResponse<T> implements Serializable {

    private boolean success;
    private String msg;
    private List<T> results;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getResults() {
        // A missing results array gives an empty list that is then kept, so callers can call
        // size() with no null check.
        if (results == null) {
            results = new ArrayList<T>();
        }
        return results;
    }
}
