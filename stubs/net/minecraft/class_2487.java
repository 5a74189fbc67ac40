// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named NBT values. A getter
// finding no value of its type gives 0, "", or an empty compound or list.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** put */
    public void method_10566(String key, class_2520 element) {
        values.put(key, element);
    }

    /** putInt */
    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    /** putString */
    public void method_10582(String key, String value) {
        values.put(key, class_2519.method_23256(value));
    }

    /** getInt */
    public int method_10550(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    /** getString */
    public String method_10558(String key) {
        return values.get(key) instanceof class_2519 string ? string.value() : "";
    }

    /** getCompound */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    /** getList: the list when its elements are of the type (or it is empty), else an empty list. */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).getType() == type)
                ? list : new class_2499();
    }

    /** getKeys */
    public Set<String> method_10541() {
        return values.keySet();
    }

    @Override
    public byte getType() {
        return 10;
    }
}
