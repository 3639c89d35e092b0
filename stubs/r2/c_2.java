// Stand-in for the shrunk Google Mobile Ads OnInitializationCompleteListener.
package r2;

public interface c_2 {
    void a(b_2 status);
}
