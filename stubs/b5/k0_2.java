// Stand-in for the shrunk crash reporter's report sender.
package b5;

public final class k0_2 {
}
