// Stand-in for the shrunk transport's encoding: a named wire format.
package z1;

public final class a_2 {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}
