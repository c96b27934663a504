package com.jaydenxiao.common.baserx;

/**
 * An error the server reported.
 */
public class ServerException extends Exception {

    /**
     * The message is what getMessage returns; nothing else is carried.
     */
    public ServerException(String message) {
        super(message);
    }
}
