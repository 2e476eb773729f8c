/*
 * Copies bean properties between objects by reflection, matching fields by name rather than by
 * type. getFields builds the field list that copy, withEach, findAnnotatedFields and values all
 * share: ancestors first, with static and @Transient fields left out. For each field, copy pairs a
 * getX method on the source with a setX method on the target. A field lacking either method is
 * logged and skipped, and the rest of the copy goes on.
 */
package systems.solririx.shared.utils.bean_copier;

import jakarta.persistence.Transient;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeanCopier {
    private final static Logger log = LoggerFactory.getLogger(BeanCopier.class);

    @SneakyThrows
    public static <T> T copy(Object from, Class<T> c) {
        T inst = c.getConstructor().newInstance();
        List<Field> fields = getFields(c, new ArrayList<>());
        for (Field field : fields) {
            copyField(from, inst, field);
        }
        return inst;
    }

    /**
     * Visits the fields that copy copies, base-class fields first.
     */
    public static void withEach(Class<?> c, Consumer<Field> action) {
        getFields(c, new ArrayList<>()).forEach(action);
    }

    /**
     * Uses the same order and exclusions as copy, keeping only fields that carry the given
     * annotation.
     */
    public static List<Field> findAnnotatedFields(Class<?> c, Class<? extends Annotation> annotation) {
        return getFields(c, new ArrayList<>()).stream().filter(x -> x.isAnnotationPresent(annotation)).toList();
    }

    /**
     * The object's field values by field name.
     */
    @SneakyThrows
    public static Map<String, Object> values(Object object) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Field field : getFields(object.getClass(), new ArrayList<>())) {
            // Lets private fields be read; the LinkedHashMap keeps the base-first field order.
            field.setAccessible(true);
            values.put(field.getName(), field.get(object));
        }
        return values;
    }

    /**
     * Checks the declared fields of c, then each superclass in turn, and throws
     * IllegalArgumentException once the chain runs out.
     */
    public static Field findField(String name, Class c) {
        try {
            return c.getDeclaredField(name);
        } catch (Exception e) {
            if (c.getSuperclass() != null) {
                return findField(name, c.getSuperclass());
            } else {
                throw new IllegalArgumentException("field " + name + " is not known for class ");
            }
        }
    }

    private static void copyField(Object from, Object inst, Field field) {
        log.info("Copying field: " + field.getName());
        if (field.getAnnotation(Transient.class) != null) {
            return;
        }
        try {
            Method setter = findAccessor(inst.getClass(), field, "set");
            if (setter == null) {
                log.error("Field not found in " + inst.getClass() + " ->  " + field.getName());
                return;
            }
            Method getter = findAccessor(from.getClass(), field, "get");
            if(getter!=null){
                try {
                    // An exception from either accessor is logged, and only this field is skipped.
                    setter.invoke(inst, getter.invoke(from));
                } catch (Exception e) {
                    log.info("Something wrong with field " + field.getName(), e);
                }
            }else {
                log.info("Cannot find setter for:  " + field.getName());
            }

        } catch (Exception e) {
            log.error("Cannot copy field " + field.getName() + " to " + inst.getClass(), e);
        }
    }

    private static List<Field> getFields(Class<?> c, List<Field> fields) {
        // Recursion stops when the superclass is Object, so Object adds no fields; recursing
        // before the loop puts ancestor fields ahead of c's own.
        if (c.getSuperclass().getSuperclass() != null) {
            getFields(c.getSuperclass(), fields);
        }
        for (Field field : c.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getAnnotation(Transient.class) == null) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static Method findAccessor(Class<?> cl, Field f, String prefix) {
        try {
            // For a field named count this builds setCount or getCount. The setter must take
            // exactly the field's declared type, and the getter takes no arguments.
            String method = prefix + firstCapitalize(f.getName());
            if (prefix.contains("set")) {
                return cl.getDeclaredMethod(method, f.getType());
            } else {
                return cl.getDeclaredMethod(method);
            }
        } catch (NoSuchMethodException e) {
            // getDeclaredMethod sees only one class, so inherited accessors are found by walking
            // up the chain; null means no class had one.
            if (cl.getSuperclass() != null) {
                return findAccessor(cl.getSuperclass(), f, prefix);
            } else {
                return null;
            }
        }
    }

    private static String firstCapitalize(String what) {
        if (what == null || what.trim().length() == 0) return null;
        // Only the first character is title-cased, so name becomes Name; a null or blank name
        // gives null.
        char res = Character.toTitleCase(what.charAt(0));
        return res + what.substring(1);
    }
}
