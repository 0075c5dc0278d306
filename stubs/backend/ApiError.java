/* Stand-in for the app's backend server: an error reply thrown out of a handler. */
package backend;

/**
 * Thrown by a handler (or by Request.requireUser) to reply {"code": code, "message": message,
 * "data": null} at once.
 */
public class ApiError extends RuntimeException {

    private final int mCode;

    public ApiError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
