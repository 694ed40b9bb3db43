// Stand-in for the Google Mobile Ads SDK's AdMetadataListener, under its obfuscated name
// (d.g.b.b.a.a0.a_2): the SDK is not served and ad services are not rebuilt.
package d.g.b.b.a.a0;

public abstract class a_2 {

    public abstract void a();
}
