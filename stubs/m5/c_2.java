// Stand-in for the shrunk transport's encoding exception.
package m5;

public class c_2 extends RuntimeException {
    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
