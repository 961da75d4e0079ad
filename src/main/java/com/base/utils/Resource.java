/*
 * Immutable holder that pairs a status with optional data, message, numeric code and error cause,
 * built mostly through the success, error and loading factories. At most one of exception and
 * throwable is set, depending on which constructor or error overload is called.
 */
package com.base.utils;

public class Resource<T> {

    /**
     * Used by success and loading, which carry no code. Error callers pass their own code.
     */
    public static final int NO_CODE = -1;

    public final Status status;

    public final String message;

    public final T data;

    public final int code;

    public final Exception exception;

    public final Throwable throwable;

    public Resource(Status status, T data, String message, int code, Exception exception) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
        this.exception = exception;
        this.throwable = null;
    }

    public Resource(Status status, T data, String message, int code, Throwable throwable) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
        this.exception = null;
        this.throwable = throwable;
    }

    public static <T> Resource<T> success(T data) {
        // The bare null matches both constructors. Java picks the more specific Exception one, so
        // exception and throwable both end up null.
        return new Resource<>(Status.SUCCESS, data, null, NO_CODE, null);
    }


    public static <T> Resource<T> error(String msg, T data, int code, Exception e) {
        return new Resource<>(Status.ERROR, data, msg, code, e);
    }

    public static <T> Resource<T> error(String msg, T data, int code, Throwable throwable) {
        return new Resource<>(Status.ERROR, data, msg, code, throwable);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null, NO_CODE, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) return false;
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        if (code != resource.code) return false;
        return data != null ? data.equals(resource.data) : resource.data == null;

    }

    @Override
    public int hashCode() {
        // Code is left out of the hash, and equal resources still hash alike because equals also
        // checks code.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", code=" + code +
                '}';
    }
}
