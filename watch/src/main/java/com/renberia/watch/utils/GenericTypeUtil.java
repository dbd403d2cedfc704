/*
 * Finds the type argument that a class gives its generic superclass. It walks up through plain
 * superclasses until one is parameterized, and getRawClass then reduces that argument to a Class.
 */
package com.renberia.watch.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The type argument a callback subclass gives its generic superclass, e.g. UserEntity for
 * {@code new PresenterCallback<UserEntity>() {...}}.
 */
public class GenericTypeUtil {

    public static Type getGenericType(Class<?> clazz) {
        Type superType = clazz.getGenericSuperclass();
        // Climbs past non-generic ancestors, so C extends B extends Base<String> still yields
        // String. The loop stops at Object or a null superclass, and with no generic ancestor the
        // result is Object.class.
        while (!(superType instanceof ParameterizedType) && superType instanceof Class && superType != Object.class) {
            superType = ((Class<?>) superType).getGenericSuperclass();
        }
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    public static Class<?> getRawClass(Class<?> clazz) {
        Type type = getGenericType(clazz);
        if (type instanceof ParameterizedType) {
            // A nested argument such as List<UserEntity> reduces to List. Wildcards and type
            // variables fall through to Object.class.
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }
}
