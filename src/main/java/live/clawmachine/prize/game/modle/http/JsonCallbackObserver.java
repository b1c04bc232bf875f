/*
 * Connects a Retrofit RxJava call of the envelope type to a ResultCallback. RxJava delivers the
 * parsed envelope to onNext or the failure to onError, and each one becomes exactly one callback
 * call. onSuccess always receives code 0 and the data written back to JSON text through
 * RetrofitClient.GSON, which subclasses can change by overriding dataText. Subscription and
 * completion are ignored, so nothing here cancels a call.
 */
package live.clawmachine.prize.game.modle.http;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import live.clawmachine.prize.game.modle.entity.BaseEntity;
import retrofit2.HttpException;

/**
 * Opens the server envelope {code, info, data}: code 0 gives onSuccess(code, info, data as JSON
 * text), any other code gives onError(code, info), and a failed call gives
 * onError(AppException type, message). A null callback hears nothing.
 */
public class JsonCallbackObserver implements Observer<BaseEntity> {
    private final ResultCallback callback;

    public JsonCallbackObserver(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The data handed to onSuccess; RawCallbackObserver hands a string over as it is.
     */
    protected String dataText(Object data) {
        // Example: data parsed as a map {"n":5} is written back as {"n":5}, because GSON keeps
        // numbers lazily parsed; null data becomes the text "null".
        return RetrofitClient.GSON.toJson(data);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity entity) {
        if (callback == null) {
            return;
        }
        // Only code 0 counts as success; any other code, negative codes included, goes to onError
        // with the server's info text.
        if (entity.getCode() == 0) {
            callback.onSuccess(entity.getCode(), entity.getInfo(), dataText(entity.getData()));
        } else {
            callback.onError(entity.getCode(), entity.getInfo());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback == null) {
            return;
        }
        int type;
        // Order matters: SocketTimeoutException and MalformedJsonException are both IOException
        // subclasses, so they are tested before the IOException branch; otherwise every timeout or
        // bad JSON would be reported as a network error.
        if (e instanceof HttpException) {
            type = AppException.TYPE_HTTP;
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            type = AppException.TYPE_JSON;
        } else if (e instanceof SocketTimeoutException) {
            type = AppException.TYPE_TIMEOUT;
        } else if (e instanceof IOException) {
            type = AppException.TYPE_NETWORK;
        } else {
            type = AppException.TYPE_RUN;
        }
        // The message is null for exceptions created without one.
        callback.onError(type, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
