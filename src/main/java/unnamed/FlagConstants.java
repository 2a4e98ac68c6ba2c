/*
 * Gives named long values read from the static fields of c10, collected in an abstract holder. Two
 * names are aliases of other entries rather than separate c10 fields. Java initialises static
 * fields in textual order, so each alias sits below the field it copies; if the c10 values are not
 * compile-time constants, moving an alias above its source would make it read 0.
 */
package unnamed;

public abstract class FlagConstants {
    public static final long FLAG_A = c10.i;
    public static final long FLAG_B = c10.c;
    public static final long FLAG_C = c10.d;
    public static final long FLAG_D = c10.h;
    public static final long FLAG_E = c10.q;
    public static final long FLAG_F = c10.g;
    public static final long FLAG_G = c10.f;
    public static final long FLAG_H = c10.b;
    public static final long FLAG_I = c10.a;
    public static final long FLAG_J = c10.o;
    public static final long FLAG_K = c10.n;
    public static final long FLAG_L = c10.t;
    public static final long FLAG_M = c10.s;
    // Same value as FLAG_G.
    public static final long FLAG_N = FLAG_G;
    public static final long FLAG_O = c10.j;
    public static final long FLAG_P = c10.x;
    public static final long FLAG_Q = c10.w;
    public static final long FLAG_R = c10.k;
    public static final long FLAG_S = c10.l;
    public static final long FLAG_T = c10.p;
    public static final long FLAG_U = c10.r;
    public static final long FLAG_V = c10.e;
    public static final long FLAG_W = c10.u;
    public static final long FLAG_X = c10.v;
    // Same value as FLAG_A.
    public static final long FLAG_Y = FLAG_A;
    public static final long FLAG_Z = c10.m;
    public static final long FLAG_AA = c10.y;
    public static final long FLAG_AB = c10.z;
}
