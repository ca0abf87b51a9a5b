/*
 * Stand-in for javax.comm.UnsupportedCommOperationException.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception {

    public UnsupportedCommOperationException(String message) {
        super(message);
    }
}
