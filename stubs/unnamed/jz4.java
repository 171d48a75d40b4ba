package unnamed;

/**
 * Stand-in for the task library's success listener (see WriteResult).
 */
public interface jz4<T> {

    void a(T result);
}
