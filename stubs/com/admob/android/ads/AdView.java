// Stand-in for the ad service's banner view: a View that shows no ad.
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /** Would request an ad; requests nothing. */
    public void a() {
    }
}
