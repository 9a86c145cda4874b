// Stand-in for the engine's AndroidApplicationConfiguration: no settings.
package com.midavel.ag.backends.android.a;

public class k {
}
