// Stand-in for the Google Mobile Ads SDK's rewarded-video mediation listener, under its obfuscated
// name (d.g.b.b.g.a.rh): the SDK is not served and ad services are not rebuilt.
package d.g.b.b.g.a;

import android.os.Bundle;

public interface rh {

    void a(Bundle bundle);
}
