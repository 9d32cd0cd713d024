package com.sd.core.network.http;

/**
 * A request that did not give a usable reply: no connection, a non-2xx status, or a body that
 * does not parse.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
