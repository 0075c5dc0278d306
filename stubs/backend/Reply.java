/* Stand-in for the app's backend server: the JSON envelope a handler replies with. */
package backend;

/**
 * {"code": …, "message": …, "data": …}. code 200 with message "success" is a success, 401 means
 * not logged in. data is any object Gson can write (a Map, a List, a JsonElement from the seed,
 * a plain object) or null.
 */
public class Reply {

    private final int mCode;
    private final String mMessage;
    private final Object mData;

    public Reply(int code, String message, Object data) {
        mCode = code;
        mMessage = message == null ? "" : message;
        mData = data;
    }

    public static Reply ok(Object data) {
        return new Reply(200, "success", data);
    }

    public static Reply error(int code, String message) {
        return new Reply(code, message, null);
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public Object getData() {
        return mData;
    }
}
