/* Stand-in for the Flutter engine's result type, handed to a method-call handler. */
package T1;

public interface n_2 {
}
