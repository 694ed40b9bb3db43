/*
 * Holds an AbstractAdViewAdapter and, in a(), passes the result of a.a() on zzb's value to the rh
 * object from zza, only when both return non-null.
 */
package d.g.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.g.b.b.g.a.rh;

public final class h extends d.g.b.b.a.a0.a_2 {

    public final AbstractAdViewAdapter a;

    public h(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.a = abstractAdViewAdapter;
    }

    @Override
    public final void a() {
        if (AbstractAdViewAdapter.zzb(this.a) != null && AbstractAdViewAdapter.zza(this.a) != null) {
            ((rh) AbstractAdViewAdapter.zza(this.a)).a(AbstractAdViewAdapter.zzb(this.a).a.a());
        }
    }

}
