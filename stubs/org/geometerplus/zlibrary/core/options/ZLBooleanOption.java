// Stand-in for the EPUB text engine (not served; the reader screens call it): a named boolean setting.
package org.geometerplus.zlibrary.core.options;

public class ZLBooleanOption {
    public final String Group;
    public final String Name;
    public final boolean Value;

    public ZLBooleanOption(String group, String optionName, boolean defaultValue) {
        Group = group;
        Name = optionName;
        Value = defaultValue;
    }
}
