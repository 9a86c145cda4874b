// Stand-in for the engine's ApplicationListener: a create, b pause, c render, d hide and save, e show again.
package com.midavel.ag;

public interface c_2 {
    void a();

    void b();

    void c();

    void d();

    void e();
}
