/*
 * Generic runner contract: run takes a nested Task whose execute yields T and returns a T.
 */
package app.task;

public interface TaskRunner {
    <T> T run(Task<T> r);

    interface Task<T> {
        T execute();
    }
}
