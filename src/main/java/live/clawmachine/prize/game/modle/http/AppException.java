/*
 * Carries a failed request's category and numeric code, with the original exception kept as the
 * cause, and can turn the category into a short user-facing message. Callers build instances
 * through the static factories, which fix the type and, except for HTTP and logic failures, set
 * the code to zero; toast() later reads both values back.
 */
package live.clawmachine.prize.game.modle.http;

import android.widget.Toast;

import live.clawmachine.prize.game.AppContext;

/**
 * Wraps a failure together with its error type and code.
 */
public class AppException extends Exception {
    /**
     * Toast() switches on these values, and a type without its own case, such as TYPE_TIMEOUT,
     * falls to the unknown-error message.
     */
    public final static int TYPE_HTTP = 2;
    public final static int TYPE_NETWORK = 1;
    public final static int TYPE_JSON = 3;
    public final static int TYPE_LOGIC = 4;
    public final static int TYPE_RUN = 5;
    public final static int TYPE_TIMEOUT = 6;
    private int type;
    private int code;

    /**
     * The wrapped exception becomes the cause, which toast() reads back for logic errors.
     */
    public AppException(int type, int code, Exception excp) {
        super(excp);
        this.type = type;
        this.code = code;
    }

    public static AppException TimeOut(Exception e){
        return new AppException(TYPE_TIMEOUT,0,e);
    }
    /**
     * Only the http and logic factories take a code; for example http(e, 404) makes toast() show
     * "http error 404".
     */
    public static AppException http(Exception e,int code){
        return new AppException(TYPE_HTTP,code,e);
    }

    public static AppException json(Exception e){
        return new AppException(TYPE_JSON,0,e);
    }

    public static AppException logic (Exception e,int code){
        return new AppException(TYPE_LOGIC,code,e);
    }

    public static AppException run (Exception e){
        return new AppException(TYPE_RUN,0,e);
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }


    /**
     * Shows a short toast describing the error type.
     */
    public void toast() {
        // A toast needs a thread with a Looper, so call this from the main thread.
        AppContext context = AppContext.getInstance();
        switch (type) {
            case TYPE_NETWORK:
                Toast.makeText(context, "network error", Toast.LENGTH_SHORT).show();
                return;
            case TYPE_HTTP:
                Toast.makeText(context, "http error " + code , Toast.LENGTH_SHORT).show();
                return;
            case TYPE_JSON:
                Toast.makeText(context, "json error", Toast.LENGTH_SHORT).show();
                return;
            case TYPE_LOGIC:
                // Shows the cause's own message, so the text given to the exception passed into
                // logic() is what the user sees.
                Toast.makeText(context, "" + getCause().getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case TYPE_RUN:
                Toast.makeText(context, "run error", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(context, "unknown error", Toast.LENGTH_SHORT).show();
                return;
        }
    }

}
