package me.kiwi.core;

/**
 * The format the service returns its data in: the value under "data", null included.
 */
public class Out {

    private final Object data;

    private Out(Object data) {
        this.data = data;
    }

    /**
     * Accepts any type; the value is stored as Object unchanged.
     */
    public static <T> Out instance(T data) {
        return new Out(data);
    }

    public Object getData() {
        return data;
    }
}
