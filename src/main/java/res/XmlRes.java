package res;

import sol.myscanner.R;

/** XML resources under the names some sources use; each points at sol.myscanner.R. */
public final class XmlRes {
    public static final int preferences = R.xml.preferences;

    private XmlRes() {
    }
}
