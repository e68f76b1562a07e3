// Stand-in for the encoders library's ObjectEncoder: an encoder of an object's fields.
package r1;

public interface e_2 extends a_2 {
}
