// Stand-in for the engine's ApplicationType.
package com.midavel.ag;

public enum b_2 {
    Android
}
