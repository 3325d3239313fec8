package me.kiwi.exception;

/**
 * Unchecked, so handlers calling BaseController.notImpl need no throws clause.
 */
public class BaseException extends RuntimeException {

    /**
     * The message is kept verbatim, and the tests compare it exactly.
     */
    public BaseException(String message) {
        super(message);
    }
}
