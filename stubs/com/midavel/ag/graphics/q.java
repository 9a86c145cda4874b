// Stand-in for the engine's FPSLogger: only created.
package com.midavel.ag.graphics;

public class q {
}
