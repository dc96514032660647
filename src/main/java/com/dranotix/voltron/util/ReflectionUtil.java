/*
 * Builds a message naming the return type of a DataMapper's mapResponse method, found by
 * reflection on the mapper's runtime class, with a fixed fallback message.
 */
package com.dranotix.voltron.util;

import com.dranotix.voltron.internal.DataMapper;

import java.lang.reflect.Method;

public final class ReflectionUtil {

  private ReflectionUtil() {
    // Prevent instantiation.
  }

  private static final String RETURN_TYPE_NOT_FOUND =
      " Data return type should be here but there was an internal error.";
  private static final String RETURN_TYPE_FOUND = " Data return type is ";
  private static final String MAPPER_METHOD_NAME = "mapResponse";

  public static String getMapperReturnTypeString(DataMapper<?, ?> dataMapper) {
    if (dataMapper == null) {
      return RETURN_TYPE_NOT_FOUND;
    }
    Method[] methods = dataMapper.getClass().getMethods();
    Class<?> returnClass = null;
    // getMethods lists public methods, inherited ones included, in no set order, so if several are
    // named mapResponse, whichever comes first decides the text.
    for (Method method : methods) {
      if (MAPPER_METHOD_NAME.equals(method.getName())) {
        returnClass = method.getReturnType();
        break;
      }
    }
    if (returnClass != null) {
      // Class.toString adds a prefix, so a String return gives " Data return type is class
      // java.lang.String".
      return RETURN_TYPE_FOUND + returnClass;
    }
    return RETURN_TYPE_NOT_FOUND;
  }
}
