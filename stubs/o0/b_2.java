// Stand-in for the log transport's Encoding: an encoding by name, equal by name.
package o0;

public record b_2(String name) {
}
