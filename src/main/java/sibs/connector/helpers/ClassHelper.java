/*
 * Builds bean-style accessor names from a field name. Getters get "is" plus the capitalized name
 * for boolean or Boolean fields and "get" plus it otherwise; setters get "set" plus it.
 */
package sibs.connector.helpers;

import java.lang.reflect.Field;

public final class ClassHelper {

  public static final String SETTER_PREFIX = "set";
  public static final String GETTER_PREFIX = "get";
  public static final String BOOLEAN_GETTER_PREFIX = "is";

  public static String constructGetterName(String name, Class<?> clazz) throws NoSuchFieldException {
    final String fieldName = name;
    // getDeclaredField searches only the fields declared on clazz itself, so an inherited or
    // absent field throws NoSuchFieldException.
    Field field = clazz.getDeclaredField(fieldName);
    if (field.getType().isAssignableFrom(boolean.class) || field.getType().isAssignableFrom(Boolean.class)) {
      return BOOLEAN_GETTER_PREFIX + StringHelper.capitalize(fieldName);
    }
    return GETTER_PREFIX + StringHelper.capitalize(fieldName);
  }

  /**
   * Ignores clazz and does not check that the field exists.
   */
  public static String constructSetterName(String name, Class<?> clazz) {
    final String fieldName = name;
    return SETTER_PREFIX + StringHelper.capitalize(fieldName);
  }
}
