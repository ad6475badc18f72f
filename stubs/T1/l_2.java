/* Stand-in for the Flutter engine's method call: a is the method name, b the arguments. */
package T1;

public final class l_2 {
    public final String a;
    public final Object b;

    public l_2(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
