package app.prinemex.ott.data.model;

/**
 * A value on its way from the network or the database, with its state: loading, done or failed
 * (with a message for the user).
 */
public class Resource<T> {

    /**
     * LOADING and SUCCESS always leave message null; only error sets it.
     */
    public enum Status {LOADING, SUCCESS, ERROR}

    public final Status status;
    public final T data;
    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * The data travels with the message, so a failed result can still carry something to show; it
     * may be null.
     */
    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.ERROR, data, message);
    }
}
