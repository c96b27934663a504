/*
 * Generic response envelope carrying a status code, messages, a success flag and a typed payload,
 * serializable for passing between components.
 */
package com.evvaren.housekeeper.base;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private static final long serialVersionUID = 6626107502934886439L;

    public int code;
    public String msg;
    public String errorMsg;
    public boolean success;
    public T data;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", success=" + success +
                '}';
    }

    /**
     * Success is judged only by code being 0; the success field is not consulted. toString
     * likewise leaves out data.
     */
    public boolean isSuccess() {
        return code == 0;
    }

}
