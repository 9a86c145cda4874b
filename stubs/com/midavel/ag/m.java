// Stand-in for the engine's static facade: the parts of the running application, set by AndroidApplication.
package com.midavel.ag;

import com.midavel.ag.backends.android.AndroidApplication;

public class m {
    public static AndroidApplication a;
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
    public static com.midavel.ag.graphics.h f;
}
