package l;

import android.content.Context;
import android.widget.ListView;

public class L_2 extends ListView {
    public L_2(Context context) {
        super(context);
    }
}
