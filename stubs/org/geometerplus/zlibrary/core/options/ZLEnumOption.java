// Stand-in for the EPUB text engine (not served; the reader screens call it): a named setting holding one value of an enum.
package org.geometerplus.zlibrary.core.options;

public class ZLEnumOption<T extends Enum<T>> {
    public final String Group;
    public final String Name;
    public final T Value;

    public ZLEnumOption(String group, String optionName, T defaultValue) {
        Group = group;
        Name = optionName;
        Value = defaultValue;
    }
}
