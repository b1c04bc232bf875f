/*
 * Generic reply wrapper that Gson fills from JSON, with T as the data type; JsonCallbackObserver
 * reads code, info and data to decide how a reply is routed.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * The server's reply envelope: {"code":0,"info":"...","data":...}; code 0 means success.
 */
public class BaseEntity<T> {
    private int code;
    private String info;
    private T data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
