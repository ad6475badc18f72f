package C;

import java.lang.reflect.Field;

/** Holds a cached reflective field; the menu popup reads it and ignores its value. */
public final class z_2 {
    public static Field a;
}
