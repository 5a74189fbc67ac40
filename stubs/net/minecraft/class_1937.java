// Stand-in for Minecraft's World (intermediary class_1937): its entities and its solid 1x1x1 blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class class_1937 {

    public final List<class_1297> entities = new ArrayList<>();
    /** Each block as its lowest corner x, y, z. */
    private final Set<List<Integer>> blocks = new HashSet<>();

    public void spawn(class_1297 entity) {
        entities.add(entity);
    }

    public void setBlock(int x, int y, int z) {
        blocks.add(List.of(x, y, z));
    }

    /** raycast: the nearest block face the segment meets, else a miss at the segment's end. */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.start;
        class_243 along = context.end.method_1020(from);
        double nearest = 2;
        for (List<Integer> block : blocks) {
            nearest = Math.min(nearest, entry(from, along, block));
        }
        if (nearest > 1) {
            return new class_3965(class_239.class_240.MISS, context.end);
        }
        return new class_3965(class_239.class_240.field_1332, new class_243(from.field_1352 + along.field_1352 * nearest,
                from.field_1351 + along.field_1351 * nearest, from.field_1350 + along.field_1350 * nearest));
    }

    /** Where on the segment (0 to 1) it enters the block, by the slab method; 2 when it misses. */
    private static double entry(class_243 from, class_243 along, List<Integer> block) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] step = {along.field_1352, along.field_1351, along.field_1350};
        double in = 0;
        double out = 1;
        for (int axis = 0; axis < 3; axis++) {
            double low = block.get(axis);
            if (Math.abs(step[axis]) < 1.0e-9) {
                if (start[axis] < low || start[axis] > low + 1) {
                    return 2;
                }
                continue;
            }
            double t1 = (low - start[axis]) / step[axis];
            double t2 = (low + 1 - start[axis]) / step[axis];
            in = Math.max(in, Math.min(t1, t2));
            out = Math.min(out, Math.max(t1, t2));
        }
        return in <= out ? in : 2;
    }

    /** getEntitiesByClass: the entities of the class whose position is in the box and that match. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && box.contains(entity.method_19538()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
