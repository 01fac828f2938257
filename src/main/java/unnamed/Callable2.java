package unnamed;

public interface Callable2 {
    Object call() throws Exception;
}
