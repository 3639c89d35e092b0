// Stand-in for the shrunk crash reporter's analytics event forwarder: b is its receiver.
package x4;

public final class b_2 {
    public final z4.a_2 b;

    public b_2(z4.a_2 receiver) {
        b = receiver;
    }
}
