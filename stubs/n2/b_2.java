// Stand-in for the shrunk Google Mobile Ads AdListener: b closed, c failed, e loaded, g opened, r clicked.
package n2;

public abstract class b_2 {
    public void b() {
    }

    public void c(com.google.android.gms.ads.LoadAdError error) {
    }

    public void e() {
    }

    public void g() {
    }

    public void r() {
    }
}
