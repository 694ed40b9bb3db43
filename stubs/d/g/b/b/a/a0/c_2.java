// Stand-in for a listener interface of the Google Mobile Ads SDK, under its obfuscated name
// (d.g.b.b.a.a0.c_2): the SDK is not served and ad services are not rebuilt.
package d.g.b.b.a.a0;

public interface c_2 {
}
