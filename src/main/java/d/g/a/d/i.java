/*
 * Implements c_2 by storing the AbstractAdViewAdapter it is given.
 */
package d.g.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class i implements d.g.b.b.a.a0.c_2 {

    public final AbstractAdViewAdapter a;

    public i(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.a = abstractAdViewAdapter;
    }

}
