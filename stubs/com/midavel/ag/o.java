// Stand-in for the engine's FileType.
package com.midavel.ag;

public enum o {
    Internal
}
