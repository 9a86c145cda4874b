// Stand-in for the engine's Audio: hands out music and sounds that play nothing.
package com.midavel.ag;

public class Audio {
    public com.midavel.ag.d.a_2 a(FileHandle file) {
        return new com.midavel.ag.d.a_2();
    }

    public com.midavel.ag.d.b b(FileHandle file) {
        return new com.midavel.ag.d.b();
    }
}
