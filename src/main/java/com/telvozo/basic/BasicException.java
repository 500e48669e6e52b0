/*
 * Checked exception that carries either a message or a wrapped cause, such as an SQLException.
 */
package com.telvozo.basic;

public class BasicException extends Exception {

    public BasicException(String msg) {
        super(msg);
    }

    public BasicException(Throwable cause) {
        super(cause);
    }
}
