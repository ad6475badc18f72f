package l;

import android.content.Context;

public class M_2 extends J {
    public M_2(Context context, int defStyleAttr) {
        super(context, defStyleAttr);
    }
}
