// Stand-in for the shrunk Google Mobile Ads AdRequest.
package n2;

public class d_2 {
}
