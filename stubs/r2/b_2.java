// Stand-in for the shrunk Google Mobile Ads InitializationStatus.
package r2;

public class b_2 {
}
