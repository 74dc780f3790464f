/*
 * Turns a Bukkit item stack into a Gson JSON tree through the server's NBT classes, which are
 * reached only by reflection. The constructor looks up every class, constructor and method once
 * for the given NMS package name, so a failed lookup stops construction rather than a later
 * conversion. convertItemToElement copies the item to its NMS form and saves it into a new
 * compound. It then drops the count and passes the compound to nbtTagToElement, which recurses
 * through compounds and lists down to number and string leaves.
 */
package pl.quavilin.minecraft.creative;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LazilyParsedNumber;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class ReflectionHelper {
    private final Method bukkitItemAsNmsCopyMethod;
    private final Method saveItemMethod;
    private final Class<?> nbtBaseClass;
    private final Class<?> nbtNumberClass;
    private final Method nbtNumberAsNumberMethod;
    private final Class<?> nbtStringClass;
    private final Method nbtStringAsStringMethod;
    private final Class<?> nbtCompoundClass;
    private final Constructor<?> nbtCompoundConstructor;
    private final Method nbtCompoundRemoveMethod;
    private final Method nbtCompoundGetKeysMethod;
    private final Method nbtCompoundGetMethod;

    public ReflectionHelper(String nmsVersion) throws ClassNotFoundException, NoSuchFieldException, NoSuchMethodException {
        nbtCompoundClass = Class.forName("net.minecraft.server." + nmsVersion + ".NBTTagCompound");
        nbtCompoundConstructor = nbtCompoundClass.getConstructor();
        nbtCompoundRemoveMethod = nbtCompoundClass.getMethod("remove", String.class);
        nbtCompoundGetKeysMethod = nbtCompoundClass.getMethod("getKeys");
        nbtCompoundGetMethod = nbtCompoundClass.getMethod("get", String.class);

        Class<?> nmsItemClass = Class.forName("net.minecraft.server." + nmsVersion + ".ItemStack");
        // Only methods declared on the NMS item class itself are searched, and the match must take
        // a compound to write into.
        saveItemMethod = nmsItemClass.getDeclaredMethod("save", nbtCompoundClass);

        // The NMS copy method is located by signature rather than by name
        Class<?> bukkitItemClass = Class.forName("org.bukkit.craftbukkit." + nmsVersion + ".inventory.CraftItemStack");
        bukkitItemAsNmsCopyMethod = getMethodByReturnType(bukkitItemClass, nmsItemClass, ItemStack.class);

        nbtBaseClass = Class.forName("net.minecraft.server." + nmsVersion + ".NBTBase");

        nbtNumberClass = Class.forName("net.minecraft.server." + nmsVersion + ".NBTNumber");
        // No parameter types are passed, so the empty varargs array accepts only a no-argument
        // method that returns Number.
        nbtNumberAsNumberMethod = getMethodByReturnType(nbtNumberClass, Number.class);

        nbtStringClass = Class.forName("net.minecraft.server." + nmsVersion + ".NBTTagString");
        nbtStringAsStringMethod = nbtStringClass.getMethod("asString");
    }

    public JsonElement convertItemToElement(ItemStack itemStack) {
        try {
            // The null receiver means the copy method is invoked as a static method.
            Object nmsItem = bukkitItemAsNmsCopyMethod.invoke(null, itemStack);
            Object itemTag = nbtCompoundConstructor.newInstance();
            saveItemMethod.invoke(nmsItem, itemTag);
            // Stack size is not part of the item comparison
            nbtCompoundRemoveMethod.invoke(itemTag, "Count");

            return nbtTagToElement(itemTag);
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            // On a reflection failure the trace is printed and null is returned, so callers must
            // handle null. An IllegalStateException from an unknown tag type is not caught here
            // and still propagates.
            e.printStackTrace();
        }

        return null;
    }

    private JsonElement nbtTagToElement(Object tag) throws InvocationTargetException, IllegalAccessException {
        // A null or non-NBT value fails here, so each recursive call checks its own child.
        if (!nbtBaseClass.isInstance(tag)) {
            throw new IllegalArgumentException("Tag is not NBTBase child");
        }

        if (nbtCompoundClass.isInstance(tag)) {
            @SuppressWarnings("unchecked")
            Set<String> keys = (Set<String>) nbtCompoundGetKeysMethod.invoke(tag);
            JsonObject element = new JsonObject();
            for (String key : keys) {
                element.add(key, nbtTagToElement(nbtCompoundGetMethod.invoke(tag, key)));
            }
            return element;
        } else if (tag instanceof AbstractList) {
            @SuppressWarnings("unchecked")
            AbstractList<Object> list = (AbstractList<Object>) tag;
            JsonArray element = new JsonArray();
            for (Object item : list) {
                element.add(nbtTagToElement(item));
            }
            return element;
        } else if (nbtNumberClass.isInstance(tag)) {
            // The number is wrapped as its decimal text, so the JSON keeps that text whatever its
            // NBT width; for example, 2.5 stays 2.5.
            return new JsonPrimitive(new LazilyParsedNumber(String.valueOf(nbtNumberAsNumberMethod.invoke(tag))));
        } else if (nbtStringClass.isInstance(tag)) {
            return new JsonPrimitive((String) nbtStringAsStringMethod.invoke(tag));
        }

        throw new IllegalStateException("Could not convert nbt tag '" + tag.getClass() + "'");
    }

    /**
     * Returns the first declared method whose return type matches and whose parameter types equal
     * the given array in order. A null array skips the parameter check, inherited methods are not
     * searched, and with several matches the pick follows getDeclaredMethods order.
     */
    private static Method getMethodByReturnType(Class<?> baseClass, Class<?> returnType, Class<?>... parameters) throws NoSuchMethodException {
        for (Method method : baseClass.getDeclaredMethods()) {
            if (method.getReturnType().equals(returnType) && (parameters == null || Arrays.equals(method.getParameterTypes(), parameters))) {
                return method;
            }
        }
        throw new NoSuchMethodException(baseClass.getName());
    }
}
